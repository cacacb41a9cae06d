/*
 * Base fragment that creates its dependency component on first use and injects itself as a
 * ContactFragment on attach. Attaching builds a context wrapper tied to the component manager and
 * then injects once. getContext and the layout inflater hand out wrapped contexts, so views and
 * lookups see the component.
 */
package app.injection;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltFragment extends Fragment implements GeneratedComponentManager<Object> {
	private ContextWrapper contextWrapper;
	private boolean contextInjected;
	private volatile FragmentComponentManager componentManager;
	private final Object componentLock = new Object();
	private boolean injected = false;

	HiltFragment() {}

	/**
	 * The wrapper is built once and never reset, which is why onAttach(Activity) rejects a later
	 * attach to a different activity.
	 */
	private void initContext() {
		if (contextWrapper == null) {
			contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
			contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
		}
	}

	@Override
	public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		ContextWrapper contextWrapper = this.contextWrapper;
		Preconditions.checkState(
				contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
				"onAttach called multiple times with different Context! "
						+ "Hilt Fragments should not be retained.");
		initContext();
		injectOnce();
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		initContext();
		// androidx's onAttach(Context) also calls onAttach(Activity) when the host is an activity,
		// so both overloads reach injectOnce; the injected flag turns the second call into a
		// no-op.
		injectOnce();
	}

	@Override
	public Context getContext() {
		// When detached, this returns null unless contextInjected says to keep returning the
		// wrapper.
		if (super.getContext() == null && !contextInjected) {
			return null;
		}
		initContext();
		return contextWrapper;
	}

	@Override
	public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
		LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
		return inflater.cloneInContext(
				FragmentComponentManager.createContextWrapper(inflater, this));
	}

	public final FragmentComponentManager getComponentManager() {
		if (componentManager == null) {
			// Double-checked locking: the volatile read skips the lock once the manager is set,
			// and the second check stops two threads that both saw null from creating two
			// managers.
			synchronized (componentLock) {
				if (componentManager == null) {
					componentManager = createComponentManager();
				}
			}
		}
		return componentManager;
	}

	protected FragmentComponentManager createComponentManager() {
		return new FragmentComponentManager(this);
	}

	// Injects this fragment's members through the component only on the first call.
	protected void injectOnce() {
		// The subclass must be a ContactFragment, or the cast in the inject call below throws
		// ClassCastException.
		if (!injected) {
			// The flag is set before injecting, so a re-entrant call during inject does not inject
			// again.
			injected = true;
			((ComponentInjector) generatedComponent())
					.inject((ContactFragment) UnsafeCasts.unsafeCast(this));
		}
	}

	@Override
	public final Object generatedComponent() {
		return getComponentManager().generatedComponent();
	}
}

/*
 * Base for SearchFragment that connects it to a Hilt fragment component. The component manager is
 * created lazily, the host context is wrapped so that lookups resolve through the component, and
 * the first attach triggers a one-time inject on the generated component. The attach hooks,
 * getContext and the layout inflater all depend on ensureContextWrapper having run against the
 * host context.
 */
package app.search6;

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

public abstract class HiltFragment_SearchFragment extends Fragment
    implements GeneratedComponentManager {
  private ContextWrapper contextWrapper;

  private boolean disableGetContext;

  /**
   * Volatile so the double-checked locking in getComponentManager hands other threads a fully
   * built manager.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  /**
   * Keeps injectFragment to a single inject even when attach callbacks arrive more than once.
   */
  private boolean injected = false;

  HiltFragment_SearchFragment() {
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  /**
   * Returns the component manager, creating it on first use.
   */
  public final FragmentComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  private void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Captured together with the wrapper, and getContext uses it to decide whether a detached
      // fragment returns null.
      disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Inflating through a component-aware wrapper lets views created by this fragment reach the
    // fragment component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    injectFragment();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // A fragment reattached to a different activity would keep a wrapper bound to the old one, so
    // that case fails the state check.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! "
        + "Hilt Fragments should not be retained.");
    ensureContextWrapper();
    injectFragment();
  }

  @Override
  public Context getContext() {
    // With the base context gone and the fix enabled, getContext returns null rather than the
    // stale wrapper. With the fix disabled, the old wrapper is still returned.
    if (super.getContext() == null && !disableGetContext) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory so ViewModels created for this fragment can take injected
    // dependencies.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void injectFragment() {
    // The flag is set before inject runs, so an inject that throws is not retried on a later
    // attach.
    if (!injected) {
      injected = true;
      ((InjectableFragment) generatedComponent()).inject(UnsafeCasts.<SearchFragment>unsafeCast(this));
    }
  }
}

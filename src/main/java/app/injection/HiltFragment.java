package app.injection;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.o_2;
import androidx.lifecycle.B_2;

public abstract class HiltFragment extends o_2 implements hf.b_2 {
	private ContextWrapper contextWrapper;
	private boolean contextInjected;
	private volatile ef.f_2 componentManager;
	private final Object componentLock = new Object();
	private boolean injected = false;

	/**
	 * Package-private, so only classes in app.injection can extend this fragment.
	 */
	HiltFragment() {}

	/**
	 * Wraps only once; contextInjected is taken from the base context at that first wrap.
	 */
	private void initContext() {
		if (contextWrapper == null) {
			contextWrapper = ef.f_2.b(super.L1(), this);
			contextInjected = af.a_2.a(super.L1());
		}
	}

	@Override
	public B_2.c_2 G() {
		return df.a_2.b(this, super.G());
	}

	@Override
	public void I2(Activity activity) {
		super.I2(activity);
		ContextWrapper contextWrapper = this.contextWrapper;
		hf.c_2.c(
				contextWrapper == null || ef.f_2.d(contextWrapper) == activity,
				"onAttach called multiple times with different Context! "
						+ "Hilt Fragments should not be retained.");
		initContext();
		injectOnce();
	}

	@Override
	public void J2(Context context) {
		super.J2(context);
		initContext();
		injectOnce();
	}

	@Override
	public Context L1() {
		// After a wrap has set contextInjected, the existing wrapper is returned even when the
		// base context is gone.
		if (super.L1() == null && !contextInjected) {
			return null;
		}
		initContext();
		return contextWrapper;
	}

	@Override
	public LayoutInflater V2(Bundle savedInstanceState) {
		LayoutInflater inflater = super.V2(savedInstanceState);
		return inflater.cloneInContext(
				ef.f_2.c(inflater, this));
	}

	/**
	 * Double-checked locking: the volatile field keeps the unlocked read from seeing a half-built
	 * manager, so only one manager is created.
	 */
	public final ef.f_2 getComponentManager() {
		if (componentManager == null) {
			synchronized (componentLock) {
				if (componentManager == null) {
					componentManager = createComponentManager();
				}
			}
		}
		return componentManager;
	}

	protected ef.f_2 createComponentManager() {
		return new ef.f_2(this);
	}

	// Injects this fragment's members through the component only on the first call.
	protected void injectOnce() {
		if (!injected) {
			// Set before inject, so both attach overloads, or a call during inject, cannot inject
			// a second time.
			injected = true;
			((ComponentInjector) u())
					.inject((ContactFragment) hf.d_2.a(this));
		}
	}

	@Override
	public final Object u() {
		return getComponentManager().u();
	}
}

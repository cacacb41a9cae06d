/*
 * Base fragment that wraps its context, lazily creates a component manager and injects itself once
 * when attached. Both attach callbacks set up the wrapped context before calling inject, and a
 * flag keeps injection to a single run. Context lookups and layout inflation go through the
 * wrapper, and u() hands out the manager's component, which inject casts to FragmentInjector.
 */
package app.checkout2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.B_2;

import app.presenter.BaseScreen;
import app.presenter.BaseWebViewMvpFragment;
import app.presenter.WebViewMvpView;

import hf.b_2;
import hf.c_2;

public abstract class BaseInjectedFragment<V extends WebViewMvpView, P extends BaseScreen<V>> extends BaseWebViewMvpFragment<V, P> implements b_2 {
    private ContextWrapper contextWrapper;
    /**
     * Volatile so the double-checked creation in getComponentManager publishes a fully built
     * manager to other threads.
     */
    private volatile ef.f_2 componentManager;
    private final Object componentManagerLock;
    private boolean disableGetContextFix;
    private boolean injected;

    protected ef.f_2 createComponentManager() {
        return new ef.f_2(this);
    }

    private void initializeContext() {
        if (this.contextWrapper == null) {
            this.contextWrapper = ef.f_2.b(super.L1(), this);
            // Captured once with the wrapper; when set, L1 keeps returning the wrapper even after
            // the base context becomes null.
            this.disableGetContextFix = af.a_2.a(super.L1());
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
        // A wrapper left from an earlier attach must belong to this same activity, otherwise the
        // check fails with this message.
        c_2.c(contextWrapper == null || ef.f_2.d(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeContext();
        inject();
    }

    @Override
    public void J2(Context context) {
        super.J2(context);
        initializeContext();
        inject();
    }

    @Override
    public Context L1() {
        // While detached this returns null, unless the flag captured at setup is set.
        if (super.L1() == null && !this.disableGetContextFix) {
            return null;
        }
        initializeContext();
        return this.contextWrapper;
    }

    @Override
    public LayoutInflater V2(Bundle bundle) {
        LayoutInflater inflater = super.V2(bundle);
        // Views inflated from the returned clone get the context built from the inflater and this
        // fragment.
        return inflater.cloneInContext(ef.f_2.c(inflater, this));
    }

    public final ef.f_2 getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    protected void inject() {
        // Both attach callbacks call inject, so this flag keeps injection to one run. The casts
        // throw ClassCastException if the component is not a FragmentInjector or the object is not
        // a CheckoutFragment.
        if (!this.injected) {
            this.injected = true;
            ((FragmentInjector) u()).injectFragment((CheckoutFragment) hf.d_2.a(this));
        }
    }

    public BaseInjectedFragment() {
        this.componentManagerLock = new Object();
        this.injected = false;
    }

    @Override
    public final Object u() {
        // The first call creates the manager.
        return getComponentManager().u();
    }
}

/*
 * Abstract BaseFragment<V, P> base that wraps the fragment's context and injects
 * CookieConsentDownloadFragment through CookieConsentFragmentComponent. I2(Activity) and
 * J2(Context) each call the superclass, build the wrapper once from super.L1() and run inject().
 * The injected flag keeps a second of those calls from injecting again. L1 then returns the cached
 * wrapper, V2 returns an inflater cloned onto a context from ef.f_2.c, and u() exposes the lazily
 * created ef.f_2 manager's component.
 */
package com.priritra.landevia.view.usecases.cookieconsent;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.mvp.BaseFragment;
import app.mvp.BasePresenter;
import app.mvp.MvpView;

public abstract class Hilt_CookieConsentDownloadFragment<V extends MvpView, P extends BasePresenter<V>> extends BaseFragment<V, P> implements hf.b_2 {
  /**
   * Built once by initContextWrapper and reused; I2 compares its ef.f_2.d value with a newly given
   * activity.
   */
  private ContextWrapper contextWrapper;

  private volatile ef.f_2 generatedComponentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  /**
   * Holds af.a_2.a(super.L1()) from the moment the wrapper was built; it is only set together with
   * the wrapper, so true implies a wrapper exists.
   */
  private boolean contextAvailable;

  private void initContextWrapper() {
    // Only the first call builds the wrapper; later calls keep the first context even if
    // super.L1() has changed.
    if (contextWrapper == null) {
      contextWrapper = ef.f_2.b(super.L1(), this);
      contextAvailable = af.a_2.a(super.L1());
    }
  }

  @Override
  public ViewModelProvider.Factory G() {
    return df.a_2.b(this, super.G());
  }

  @Override
  public void I2(Activity activity) {
    super.I2(activity);
    // Reference comparison: the argument is true when no wrapper exists yet or the wrapper's
    // ef.f_2.d value is this very activity object, and false for any other activity instance.
    hf.c_2.c(contextWrapper == null || ef.f_2.d(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

    initContextWrapper();
    inject();
  }

  @Override
  public void J2(Context context) {
    super.J2(context);
    initContextWrapper();
    inject();
  }

  @Override
  public Context L1() {
    // Returns null only while no usable wrapper exists and super.L1() is null; once a wrapper was
    // built with contextAvailable true, a later null super.L1() still returns that cached wrapper.
    if (super.L1() == null && !contextAvailable) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }

  @Override
  public LayoutInflater V2(Bundle savedInstanceState) {
    LayoutInflater cloneInContext = super.V2(savedInstanceState);
    // Returns a clone of the superclass inflater bound to the context from ef.f_2.c, not the
    // superclass inflater itself.
    return cloneInContext.cloneInContext(ef.f_2.c(cloneInContext, this));
  }

  /**
   * Returns the component manager, creating it on first use.
   */
  public final ef.f_2 componentManager() {
    if (generatedComponentManager == null) {
      synchronized (componentManagerLock) {
        // Inner recheck under the lock keeps racing first calls from creating two managers.
        if (generatedComponentManager == null)  {
          generatedComponentManager = createComponentManager();
        }
      }
    }
    return generatedComponentManager;
  }

  /**
   * Creates a new component manager for this fragment.
   */
  protected ef.f_2 createComponentManager() {
    return new ef.f_2(this);
  }

  /**
   * Inject this instance.
   */
  protected void inject() {
    if (!injected) {
      // Set before the call, so both I2 and J2 may run inject() but only the first injects.
      injected = true;
      ((CookieConsentFragmentComponent) u()).inject((CookieConsentDownloadFragment) hf.d_2.a(this));
    }
  }

  @Override
  public final Object u() {
    // inject() casts this value to CookieConsentFragmentComponent.
    return componentManager().u();
  }
}

/*
 * Abstract BaseFragment<V, P> base that wraps the fragment's context and injects
 * CookieConsentSettingsFragment through CookieConsentSheetComponent. I2(Activity) and J2(Context)
 * each call the superclass, build the context wrapper once from super.L1() and call inject().
 * inject() injects only on its first run. L1 returns that wrapper, V2 clones the superclass
 * inflater onto an ef.f_2.c context, and u() comes from an ef.f_2 manager created on first use.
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

public abstract class Hilt_CookieConsentSettingsFragment<V extends MvpView, P extends BasePresenter<V>> extends BaseFragment<V, P> implements hf.b_2 {
  /**
   * Built from super.L1() on the first initContextWrapper call and reused by L1 and the I2 check.
   */
  private ContextWrapper contextWrapper;

  private volatile ef.f_2 generatedComponentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  /**
   * Set together with the wrapper from af.a_2.a(super.L1()); L1 returns null only while this is
   * false and super.L1() is null.
   */
  private boolean contextAvailable;

  private void initContextWrapper() {
    // Only the first call assigns the wrapper and the flag; later calls leave both unchanged.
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
    // Compares object identity: a second I2 with a different activity than the wrapper's ef.f_2.d
    // value passes false to hf.c_2.c.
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
    // Example: if the wrapper was built while af.a_2.a returned true, a later null super.L1()
    // still returns that wrapper instead of null.
    if (super.L1() == null && !contextAvailable) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }

  @Override
  public LayoutInflater V2(Bundle savedInstanceState) {
    LayoutInflater cloneInContext = super.V2(savedInstanceState);
    // The returned inflater is a clone bound to the context from ef.f_2.c, not the superclass
    // inflater itself.
    return cloneInContext.cloneInContext(ef.f_2.c(cloneInContext, this));
  }

  /**
   * Returns the component manager, creating it on first use.
   */
  public final ef.f_2 componentManager() {
    if (generatedComponentManager == null) {
      synchronized (componentManagerLock) {
        // The inner check stops a thread that waited on the lock from creating a second manager.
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
      // The flag is set before the component call, so no later call repeats the injection, even
      // after a failure.
      injected = true;
      ((CookieConsentSheetComponent) u()).inject((CookieConsentSettingsFragment) hf.d_2.a(this));
    }
  }

  @Override
  public final Object u() {
    // The result is cast to CookieConsentSheetComponent by inject(), so it must implement that
    // interface.
    return componentManager().u();
  }
}

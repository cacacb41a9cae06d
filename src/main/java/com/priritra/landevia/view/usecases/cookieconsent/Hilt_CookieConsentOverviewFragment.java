/*
 * Abstract BaseFragment<V, P> base that wraps the fragment's context and injects
 * CookieConsentOverviewFragment through CookieConsentDialogComponent. Either attach override,
 * I2(Activity) or J2(Context), runs the superclass, builds the wrapper once from super.L1() and
 * calls inject(), which injects only the first time. L1 and V2 hand out the cached wrapper and an
 * inflater cloned onto an ef.f_2.c context, while u() reads the lazily created ef.f_2 manager.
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

public abstract class Hilt_CookieConsentOverviewFragment<V extends MvpView, P extends BasePresenter<V>> extends BaseFragment<V, P> implements hf.b_2 {
  /**
   * The wrapped context that L1 returns; it is set once and kept for the fragment's lifetime.
   */
  private ContextWrapper contextWrapper;

  private volatile ef.f_2 generatedComponentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  /**
   * True only if af.a_2.a accepted super.L1() when the wrapper was built; it never becomes true
   * without a wrapper.
   */
  private boolean contextAvailable;

  private void initContextWrapper() {
    // The first call fixes both fields, so later contexts from super.L1() are ignored.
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
    // The argument is true when there is no wrapper yet or ef.f_2.d(contextWrapper) is this same
    // activity; any other activity object makes it false.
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
    // With no wrapper and a null super.L1(), returns null; otherwise it builds the wrapper if
    // needed and returns it, even when super.L1() later becomes null.
    if (super.L1() == null && !contextAvailable) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }

  @Override
  public LayoutInflater V2(Bundle savedInstanceState) {
    LayoutInflater cloneInContext = super.V2(savedInstanceState);
    // Clones the superclass inflater onto the context from ef.f_2.c instead of returning it
    // unchanged.
    return cloneInContext.cloneInContext(ef.f_2.c(cloneInContext, this));
  }

  /**
   * Returns the component manager, creating it on first use.
   */
  public final ef.f_2 componentManager() {
    if (generatedComponentManager == null) {
      synchronized (componentManagerLock) {
        // Rechecked inside the lock so only one ef.f_2 is ever stored.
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
      // Marked before the call, so calls from both I2 and J2 lead to one injection.
      injected = true;
      ((CookieConsentDialogComponent) u()).inject((CookieConsentOverviewFragment) hf.d_2.a(this));
    }
  }

  @Override
  public final Object u() {
    // inject() casts this to CookieConsentDialogComponent, so the manager must return that type.
    return componentManager().u();
  }
}

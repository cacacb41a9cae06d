/*
 * Abstract LoginBaseFragment<V, P> base, with V bound to LoginView and P to LoginPresenter<V>,
 * that wraps the fragment's context and injects CookieConsentFragment through
 * CookieConsentScreenComponent. I2(Activity) and J2(Context) both call the superclass, build the
 * context wrapper once from super.L1() and call inject(), which injects only on its first run. L1
 * returns that wrapper, V2 returns an inflater cloned onto an ef.f_2.c context, and u() comes from
 * a lazily created ef.f_2 manager.
 */
package com.priritra.landevia.view.usecases.cookieconsent;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.login.LoginBaseFragment;
import app.login.LoginPresenter;
import app.login.LoginView;

public abstract class Hilt_CookieConsentFragment<V extends LoginView, P extends LoginPresenter<V>> extends LoginBaseFragment<V, P> implements hf.b_2 {
  /**
   * Created on the first initContextWrapper call and never replaced afterwards.
   */
  private ContextWrapper contextWrapper;

  private volatile ef.f_2 generatedComponentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  /**
   * Records af.a_2.a(super.L1()) when the wrapper is built; L1 reads it to decide whether to
   * return null.
   */
  private boolean contextAvailable;

  private void initContextWrapper() {
    // The null check makes the wrapper and contextAvailable get set only on the first call.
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
    // Passes false to hf.c_2.c, with the given message, when an existing wrapper's ef.f_2.d value
    // is a different activity object than the one now passed in.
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
    // Example: before any wrapper, a null super.L1() returns null; with a wrapper whose
    // contextAvailable is true, the cached wrapper is returned even if super.L1() is null.
    if (super.L1() == null && !contextAvailable) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }

  @Override
  public LayoutInflater V2(Bundle savedInstanceState) {
    LayoutInflater cloneInContext = super.V2(savedInstanceState);
    // The superclass inflater is cloned, so this returns a new instance bound to ef.f_2.c's
    // context.
    return cloneInContext.cloneInContext(ef.f_2.c(cloneInContext, this));
  }

  /**
   * Returns the component manager, creating it on first use.
   */
  public final ef.f_2 componentManager() {
    if (generatedComponentManager == null) {
      synchronized (componentManagerLock) {
        // Second check under the lock, so concurrent first calls end up sharing one manager.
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
      // Flag set first, so a repeated attach step or a thrown injection does not lead to a second
      // injection.
      injected = true;
      ((CookieConsentScreenComponent) u()).inject((CookieConsentFragment) hf.d_2.a(this));
    }
  }

  @Override
  public final Object u() {
    // The result must implement CookieConsentScreenComponent, since inject() casts it.
    return componentManager().u();
  }
}

/*
 * Abstract BaseActivity<V, P> base that injects dependencies into CookieConsentActivity,
 * forwarding V and P to BaseActivity. The constructor hands J0 an e.b_2 whose a(Context) calls
 * inject(). inject() casts u() from the lazily built ef.a_2 manager to
 * CookieConsentActivityComponent and runs it once. After super.onCreate, a g_2 may be taken from
 * the same manager, and onDestroy calls a() on it when one was stored.
 */
package com.priritra.landevia.view.usecases.cookieconsent;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.mvp.BaseActivity;
import app.mvp.BasePresenter;
import app.mvp.MvpView;
import ef.g_2;

public abstract class Hilt_CookieConsentActivity<V extends MvpView, P extends BasePresenter<V>> extends BaseActivity<V, P> implements hf.b_2 {
  private g_2 componentLifecycle;

  /**
   * volatile ensures threads reading without the lock see a completely constructed manager.
   */
  private volatile ef.a_2 generatedComponentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Starts false; the first inject() sets it, so the component's inject runs at most once.
   */
  private boolean injected = false;

  Hilt_CookieConsentActivity() {
    super();
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    J0(new e.b_2() {
      @Override
      public void a(Context context) {
        inject();
      }
    });
  }

  private void injectIfNeeded() {
    // The lifecycle object is fetched only for an application implementing hf.b_2.
    if (getApplication() instanceof hf.b_2) {
      componentLifecycle = componentManager().b();
      // c(H()) is called only when b() reports true; the g_2 is kept either way.
      if (componentLifecycle.b()) {
        componentLifecycle.c(H());
      }
    }
  }

  @Override
  public ViewModelProvider.Factory G() {
    return df.a_2.a(this, super.G());
  }

  /**
   * Returns the component manager, creating it on first use.
   */
  public final ef.a_2 componentManager() {
    if (generatedComponentManager == null) {
      synchronized (componentManagerLock) {
        // Rechecked inside the lock, so only the first thread to enter creates the manager.
        if (generatedComponentManager == null)  {
          generatedComponentManager = createComponentManager();
        }
      }
    }
    return generatedComponentManager;
  }

  /**
   * Creates a new component manager for this activity.
   */
  protected ef.a_2 createComponentManager() {
    return new ef.a_2(this);
  }

  /**
   * Inject this instance.
   */
  protected void inject() {
    if (!injected) {
      // Marking first means a throwing injection is not repeated on later calls.
      injected = true;
      ((CookieConsentActivityComponent) u()).inject((CookieConsentActivity) hf.d_2.a(this));
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    injectIfNeeded();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Guards against the case where injectIfNeeded stored nothing.
    if (componentLifecycle != null) {
      componentLifecycle.a();
    }
  }

  @Override
  public final Object u() {
    // The manager's u() result is what inject() casts to CookieConsentActivityComponent.
    return componentManager().u();
  }
}

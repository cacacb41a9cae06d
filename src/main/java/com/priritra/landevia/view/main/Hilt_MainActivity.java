/*
 * Abstract BaseActivity<V, P> base that injects dependencies into MainActivity, with V and P
 * passed unchanged to BaseActivity. The constructor gives J0 an e.b_2 whose a(Context) calls
 * inject(). inject() casts u() from the lazily created ef.a_2 manager to MainActivityComponent,
 * injecting only once. onCreate stores a g_2 from the same manager when the application implements
 * hf.b_2, and onDestroy calls a() on it.
 */
package com.priritra.landevia.view.main;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.mvp.BaseActivity;
import app.mvp.BasePresenter;
import app.mvp.MvpView;
import ef.g_2;

public abstract class Hilt_MainActivity<V extends MvpView, P extends BasePresenter<V>> extends BaseActivity<V, P> implements hf.b_2 {
  private g_2 componentLifecycle;

  /**
   * volatile is what lets the double-checked read in componentManager() see a fully published
   * manager without locking.
   */
  private volatile ef.a_2 generatedComponentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Stays true after the first inject() call, so repeated calls cause no second injection.
   */
  private boolean injected = false;

  Hilt_MainActivity() {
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
    // The g_2 is obtained after super.onCreate and only if the application implements hf.b_2.
    if (getApplication() instanceof hf.b_2) {
      componentLifecycle = componentManager().b();
      // When b() returns false, the g_2 is still stored and later gets a() in onDestroy, but
      // c(H()) is skipped.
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
        // Checked again under the lock so concurrent first calls create one manager between them.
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
      // Marked before the component call, so a thrown exception leaves the instance marked as
      // injected.
      injected = true;
      ((MainActivityComponent) u()).inject((MainActivity) hf.d_2.a(this));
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
    // Skipped when no g_2 was stored.
    if (componentLifecycle != null) {
      componentLifecycle.a();
    }
  }

  @Override
  public final Object u() {
    // The component returned here must implement MainActivityComponent for inject() to succeed.
    return componentManager().u();
  }
}

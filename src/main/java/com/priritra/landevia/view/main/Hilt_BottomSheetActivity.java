/*
 * Abstract BaseActivity<V, P> base that injects dependencies into BottomSheetActivity, passing V
 * and P straight through to BaseActivity. The constructor gives J0 a callback whose a(Context)
 * runs inject(). inject() casts u() from the lazily built ef.a_2 manager to
 * BottomSheetActivityComponent, injecting once. onCreate and onDestroy bracket an optional g_2
 * taken from that manager.
 */
package com.priritra.landevia.view.main;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.mvp.BaseActivity;
import app.mvp.BasePresenter;
import app.mvp.MvpView;
import ef.g_2;

public abstract class Hilt_BottomSheetActivity<V extends MvpView, P extends BasePresenter<V>> extends BaseActivity<V, P> implements hf.b_2 {
  private g_2 componentLifecycle;

  /**
   * volatile makes a manager stored under the lock visible to threads that skip the lock on the
   * first check.
   */
  private volatile ef.a_2 generatedComponentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Makes inject() idempotent: the constructor's callback and any later call inject at most once
   * per instance.
   */
  private boolean injected = false;

  Hilt_BottomSheetActivity() {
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
    // Only an application implementing hf.b_2 yields a g_2; otherwise the field stays null.
    if (getApplication() instanceof hf.b_2) {
      componentLifecycle = componentManager().b();
      // c(H()) runs only when b() on the fetched g_2 returns true.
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
        // Second null check inside the lock stops a thread that waited on it from replacing a
        // manager just created.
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
      // Set first, so a second call returns immediately even if the first injection threw.
      injected = true;
      ((BottomSheetActivityComponent) u()).inject((BottomSheetActivity) hf.d_2.a(this));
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
    // Null when injectIfNeeded never stored a g_2, for example when onCreate has not run.
    if (componentLifecycle != null) {
      componentLifecycle.a();
    }
  }

  @Override
  public final Object u() {
    // Each call goes through componentManager(), creating the manager on first use.
    return componentManager().u();
  }
}

/*
 * Abstract AppCompatActivity base that injects dependencies into SplashActivity. The constructor
 * passes J0 an e.b_2 whose a(Context) runs inject(). inject() casts u() from the lazily created
 * ef.a_2 manager to SplashActivityComponent and injects hf.d_2.a(this) cast to SplashActivity, at
 * most once. onCreate may store a g_2 from that manager, and onDestroy calls a() on it when
 * present.
 */
package com.priritra.landevia.view.splash;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import ef.g_2;

public abstract class Hilt_SplashActivity extends AppCompatActivity implements hf.b_2 {
  private g_2 componentLifecycle;

  /**
   * volatile pairs with the lock below so a manager created on one thread is seen whole on the
   * others.
   */
  private volatile ef.a_2 generatedComponentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Guards inject() so the component's inject runs at most once for this instance.
   */
  private boolean injected = false;

  Hilt_SplashActivity() {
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
    // Without an hf.b_2 application, componentLifecycle stays null and onDestroy does nothing
    // extra.
    if (getApplication() instanceof hf.b_2) {
      componentLifecycle = componentManager().b();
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
        // The inner check prevents a second manager when two threads race past the outer one.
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
      // Set before the call, so a failed injection is not attempted again.
      injected = true;
      ((SplashActivityComponent) u()).inject((SplashActivity) hf.d_2.a(this));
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
    if (componentLifecycle != null) {
      componentLifecycle.a();
    }
  }

  @Override
  public final Object u() {
    // Delegates to the manager from componentManager(), which is created on the first call.
    return componentManager().u();
  }
}

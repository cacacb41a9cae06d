/*
 * Abstract AppCompatActivity base that injects dependencies into ErrorActivity. The constructor
 * passes J0 an e.b_2 callback whose a(Context) runs inject(). inject() casts u(), taken from a
 * lazily created ef.a_2 manager, to ErrorActivityComponent and injects hf.d_2.a(this) cast to
 * ErrorActivity. onCreate, after the superclass, may take a g_2 from the same manager, and
 * onDestroy calls a() on it if one was stored.
 */
package com.priritra.landevia.view.error;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import ef.g_2;

public abstract class Hilt_ErrorActivity extends AppCompatActivity implements hf.b_2 {
  private g_2 componentLifecycle;

  /**
   * volatile lets the unlocked first check in componentManager() see a manager that another thread
   * stored.
   */
  private volatile ef.a_2 generatedComponentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  Hilt_ErrorActivity() {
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
    // If the application does not implement hf.b_2, componentLifecycle stays null and onDestroy
    // skips it.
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
        // Rechecked under the lock so two threads that both read null do not each create a
        // manager.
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
      // The flag is set before injecting, so if the injection throws, later calls will not retry
      // it.
      injected = true;
      ((ErrorActivityComponent) u()).inject((ErrorActivity) hf.d_2.a(this));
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
    // inject() casts this result, so the manager's u() must return an ErrorActivityComponent or a
    // ClassCastException follows.
    return componentManager().u();
  }
}

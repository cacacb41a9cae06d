/*
 * Creates one component manager per activity on first use and injects the OnboardingActivity
 * subclass at most once, from a callback registered in the constructor. On create, when the
 * application is an hf.b_2, it keeps a helper from the manager, passes H() to it if the helper's
 * b() check holds, and calls the helper's a() on destroy.
 */
package com.landevia.feature.onboarding;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.B_2;

import ef.a_2;
import ef.g_2;

public abstract class OnboardingActivityBase extends AppCompatActivity
    implements hf.b_2 {

  // ComponentManager and accessors.
  private final Object componentLock = new Object();

  private volatile a_2 componentManager;

  public final a_2 getComponentManager() {
    // Double-checked locking: the volatile field lets the unlocked read skip the lock once the
    // manager is set. The second check inside the lock stops two threads from each creating a
    // manager.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected a_2 createComponentManager() {
    return new a_2(this);
  }

  @Override
  public final Object u() {
    return getComponentManager().u();
  }

  private g_2 componentHelper;

  private void injectIfNeeded() {
    if (getApplication() instanceof hf.b_2) {
      // Kept until onDestroy so it can be released there.
      componentHelper = getComponentManager().b();
      if (componentHelper.b()) {
        componentHelper.c(H());
      }
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (componentHelper != null) {
      componentHelper.a();
    }
  }

  private boolean injected = false;

  protected void inject() {
    if (!injected) {
      // The flag is set before injecting, so a repeated callback skips the injection. It is not
      // cleared if the call throws.
      injected = true;
      ((OnboardingInjector) u())
          .injectOnboardingActivity((OnboardingActivity) hf.d_2.a(this));
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    injectIfNeeded();
  }

  /** Component Activity Constructor */
  OnboardingActivityBase() {
    super();

    registerOnContextAvailableListener();
  }

  // Injection runs as soon as a context is available.
  private void registerOnContextAvailableListener() {
    J0(
        new e.b_2() {
          @Override
          public void a(final Context context) {
            inject();
          }
        });
  }

  @Override
  public B_2.c_2 G() {
    return df.a_2.a(this, super.G());
  }
}

/*
 * Declares the one inject method for SplashActivity, called by Hilt_SplashActivity.inject.
 */
package com.priritra.landevia.view.splash;

public interface SplashActivityComponent {
  void inject(SplashActivity splashActivity);
}

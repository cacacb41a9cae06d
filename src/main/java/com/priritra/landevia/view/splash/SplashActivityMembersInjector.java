/*
 * Static setters that each write one SplashActivity field with the given value: config manager,
 * interactor, navigation manager, session manager, shared preferences and tracking manager. Each
 * setter is independent, so the order does not matter.
 */
package com.priritra.landevia.view.splash;

import android.content.SharedPreferences;

import com.priritra.landevia.core.remote.config.manager.ConfigurationManager;

import app.interactor.AppConfigInteractor;
import app.navigation4.NavigationManager;
import session.SessionManager;
import tracking.TrackingManager;

public final class SplashActivityMembersInjector {
  /**
   * Writes the configurationManager field despite the splashConfigManager name.
   */
  public static void injectSplashConfigManager(SplashActivity instance,
      ConfigurationManager splashConfigManager) {
    instance.configurationManager = splashConfigManager;
  }

  /**
   * Takes an AppConfigInteractor but stores it in the mainInteractor field.
   */
  public static void injectMainInteractor(SplashActivity instance,
      AppConfigInteractor mainInteractor) {
    instance.mainInteractor = mainInteractor;
  }

  public static void injectNavigationManager(SplashActivity instance,
      NavigationManager navigationManager) {
    instance.navigationManager = navigationManager;
  }

  public static void injectSessionManager(SplashActivity instance,
      SessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }

  /**
   * Writes the sharedPreferences field.
   */
  public static void injectSplashSharedPreferences(SplashActivity instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  public static void injectTrackingManager(SplashActivity instance,
      TrackingManager trackingManager) {
    instance.trackingManager = trackingManager;
  }
}

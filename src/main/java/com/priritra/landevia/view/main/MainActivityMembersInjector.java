/*
 * Static setters, each writing one MainActivity field from its argument with no checks or side
 * effects. They cover application information, configuration manager, error handler, feature flag
 * provider, an f_2 named gson, navigation manager and shared preferences. They share no state, so
 * the calls can run in any order, and calling one twice keeps only the last value.
 */
package com.priritra.landevia.view.main;

import android.content.SharedPreferences;

import com.priritra.landevia.core.remote.config.featureflags.FeatureFlagProvider;
import com.priritra.landevia.core.remote.config.manager.ConfigurationManager;
import com.google.gson.f_2;

import app.core.ApplicationInformation;
import app.error.ErrorHandler;
import app.navigation4.NavigationManager;

public final class MainActivityMembersInjector {
  public static void injectApplicationInformation(MainActivity instance,
      ApplicationInformation applicationInformation) {
    instance.applicationInformation = applicationInformation;
  }

  /**
   * Writes the configurationManager field, not one named after the mainConfigManager parameter.
   */
  public static void injectMainConfigManager(final MainActivity instance,
      final ConfigurationManager mainConfigManager) {
    instance.configurationManager = mainConfigManager;
  }

  public static void injectErrorHandler(MainActivity instance, ErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectFeatureFlagProvider(final MainActivity instance,
      FeatureFlagProvider featureFlagProvider) {
    instance.featureFlagProvider = featureFlagProvider;
  }

  /**
   * Stores the given f_2 in the gson field as is.
   */
  public static void injectGson(MainActivity instance, f_2 gson) {
    instance.gson = gson;
  }

  public static void injectNavigationManager(MainActivity instance,
      NavigationManager navigationManager) {
    instance.navigationManager = navigationManager;
  }

  /**
   * A null argument is stored as null, which clears the field.
   */
  public static void injectSharedPreferences(MainActivity instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }
}

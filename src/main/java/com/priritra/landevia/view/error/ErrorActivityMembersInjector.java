/*
 * Static setters that write an ErrorActivity's configurationManager, errorHandler and
 * navigationManager fields; each stores its argument unchanged, and they can run in any order.
 */
package com.priritra.landevia.view.error;

import com.priritra.landevia.core.remote.config.manager.ConfigurationManager;

import app.error.ErrorHandler;
import app.navigation4.NavigationManager;

public final class ErrorActivityMembersInjector {
  /**
   * Writes the configurationManager field, not a field named after the errorConfigManager
   * parameter.
   */
  public static void injectErrorConfigManager(ErrorActivity instance,
      ConfigurationManager errorConfigManager) {
    instance.configurationManager = errorConfigManager;
  }

  public static void injectErrorHandler(ErrorActivity instance, ErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectNavigationManager(ErrorActivity instance,
      NavigationManager navigationManager) {
    instance.navigationManager = navigationManager;
  }
}

/*
 * Static setters that store dependencies directly into SettingsFragment fields for field
 * injection, without any checks.
 */
package settings;

import app.account.AccountRepository;
import com.priritra.landevia.core.remote.config.manager.ConfigurationManager;
import com.priritra.landevia.core.remote.config.manager.UrlProvider;

public final class ConfigurationInjector {
   public static void injectConfigurationManager(SettingsFragment fragment, ConfigurationManager configManager) {
      fragment.configManager = configManager;
   }

   public static void injectSessionHandler(SettingsFragment fragment, AccountRepository sessionHandler) {
      // The account repository is stored in the fragment's presenter field.
      fragment.presenter = sessionHandler;
   }

   public static void injectUrlProvider(SettingsFragment fragment, UrlProvider urlProvider) {
      fragment.urlProvider = urlProvider;
   }
}

/*
 * Field-injection helpers for BaseApplication. Each static method takes the application and one
 * dependency and assigns it straight to one field. There is no null check, so a null argument is
 * stored as null. Nothing enforces an order of calls, but each setter has to run before the
 * application first reads its field.
 */
package app.di3;

import app.deeplink.UriStore;
import app.navigation4.NavigationManager;
import com.priritra.landevia.core.BaseApplication;
import com.priritra.landevia.core.remote.config.firebaseremote.FirebaseRemoteConfigInitializationHandler;
import com.priritra.landevia.core.remote.config.manager.ConfigurationManager;
import kotlinx.coroutines.CoroutineScope;
import tracking.TrackingManager;
import work.AppWorkerFactory;

public final class ApplicationInjectors {
   public static void injectAnalytics(BaseApplication application, AppWorkerFactory workerFactory) {
      application.workerFactory = workerFactory;
   }

   public static void injectConfigurationManager(BaseApplication application, ConfigurationManager configManager) {
      application.configManager = configManager;
   }

   public static void injectGlobalOptions(BaseApplication application, UriStore uriStore) {
      // The UriStore goes into adjustDeferredDeepLinkManager; match each setter to its field by
      // parameter type.
      application.adjustDeferredDeepLinkManager = uriStore;
   }

   public static void injectRemoteConfigHandler(BaseApplication application, FirebaseRemoteConfigInitializationHandler handler) {
      application.firebaseRemoteConfig = handler;
   }

   public static void injectRemoteFactory(BaseApplication application, CoroutineScope scope) {
      // The coroutine scope is stored as applicationCoroutineScope.
      application.applicationCoroutineScope = scope;
   }

   public static void injectSecurityManager(BaseApplication application, NavigationManager navigationManager) {
      application.navigationManager = navigationManager;
   }

   public static void injectSessionManager(BaseApplication application, TrackingManager trackingManager) {
      application.trackingManager = trackingManager;
   }
}

/*
 * Static setters that each write one dependency straight into a ContactFragment field, so those
 * fields must be reachable from this package. setTransport fills fragmentProvider,
 * setRequestFactory fills navigator and setStore fills trackingManager. No setter checks for null;
 * each value is stored as given.
 */
package app.injection;

import tracking.TrackingManager;

import com.priritra.landevia.core.remote.config.manager.ConfigurationManager;
import com.priritra.landevia.core.remote.config.manager.UrlProvider;

import app.navigation4.NavigationHost;
import app.navigation4.RouteResolver;

public final class FieldInjector {

	public static void setConfigurationManager(ContactFragment contactFragment, ConfigurationManager configurationManager) {
		contactFragment.configurationManager = configurationManager;
	}

	public static void setTransport(ContactFragment contactFragment, RouteResolver routeResolver) {
		contactFragment.fragmentProvider = routeResolver;
	}

	public static void setRequestFactory(ContactFragment contactFragment, NavigationHost navigationHost) {
		contactFragment.navigator = navigationHost;
	}

	public static void setStore(ContactFragment contactFragment, TrackingManager trackingManager) {
		contactFragment.trackingManager = trackingManager;
	}

	public static void setUrlProvider(ContactFragment contactFragment, UrlProvider urlProvider) {
		contactFragment.urlProvider = urlProvider;
	}

}

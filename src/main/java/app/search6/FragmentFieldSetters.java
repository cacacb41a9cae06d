/*
 * Static setters that write five dependencies into SearchFragment fields: a feature flag provider,
 * a route resolver, a navigation host, a tracking manager and a URL provider. Each setter assigns
 * one field and returns, with no checks on the value.
 */
package app.search6;

import tracking.TrackingManager;

import com.priritra.landevia.core.remote.config.featureflags.FeatureFlagProvider;
import com.priritra.landevia.core.remote.config.manager.UrlProvider;

import app.navigation4.NavigationHost;
import app.navigation4.RouteResolver;

public final class FragmentFieldSetters {
    public static void setFeatureFlagProvider(SearchFragment instance, FeatureFlagProvider featureFlagProvider) {
        instance.featureFlagProvider = featureFlagProvider;
    }

    public static void setPreferenceStore(SearchFragment instance, RouteResolver preferenceStore) {
        instance.fragmentProvider = preferenceStore;
    }

    /**
     * The NavigationHost goes into the navigator field, and setPreferenceStore above fills
     * fragmentProvider, so the parameter names do not match the fields.
     */
    public static void setThemeConfig(SearchFragment instance, NavigationHost themeConfig) {
        instance.navigator = themeConfig;
    }

    public static void setExtraProvider(SearchFragment instance, TrackingManager extraProvider) {
        instance.trackingManager = extraProvider;
    }

    public static void setUrlProvider(SearchFragment instance, UrlProvider urlProvider) {
        instance.urlProvider = urlProvider;
    }
}

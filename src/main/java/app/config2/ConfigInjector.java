/*
 * Static setters that write a ConfigurationManager, a gson value and a UrlProvider straight into
 * fields of a ConfigurableFragment. Each call overwrites its field with no null check, and the
 * three calls are independent, so any call order works.
 */
package app.config2;

import com.priritra.landevia.core.remote.config.manager.ConfigurationManager;
import com.priritra.landevia.core.remote.config.manager.UrlProvider;

public final class ConfigInjector {

    public static void setConfigurationManager(
            final ConfigurableFragment instance,
            final ConfigurationManager configurationManager
    ) {
        instance.configurationManager = configurationManager;
    }

    public static void setGson(
            final ConfigurableFragment instance,
            final com.google.gson.f_2 gson
    ) {
        instance.gson = gson;
    }

    public static void setUrlProvider(
            final ConfigurableFragment instance,
            final UrlProvider urlProvider
    ) {
        instance.urlProvider = urlProvider;
    }

}

package app.ui.util

import javax.inject.Inject
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import androidx.annotation.StringRes
import com.priritra.landevia.core.remote.config.manager.ConfigurationManager
import java.util.Locale

/**
 * A utility class to provide localized resources based on the app's configuration.
 *
 * This class allows access to localized resources such as strings
 * based on the current locale defined in the configurationManager.
 *
 * @property context The application context used to access resources.
 */
class LocalizedResources @Inject constructor(
    private val context: Context,
    private val configurationManager: ConfigurationManager
) {
    /**
     * Returns the localized resources for the current configuration.
     *
     * @return The localized resources based on the current locale.
     */
    private fun getLocalizedResources(): Resources {
        // The locale comes from the configuration manager rather than the device, so strings
        // follow the app's configured language and country.
        val locale = Locale(configurationManager.languageIsoCode, configurationManager.countryIsoCode)

        // Copying the configuration leaves the context's own configuration untouched and keeps its
        // other settings, such as density and orientation.
        val configuration = Configuration(context.resources.configuration).apply {
            setLocale(locale)
        }
        // A new configuration context is created on every lookup, so a change in the manager's
        // language applies to the next string fetched.
        val configurationContext = context.createConfigurationContext(configuration)
        return configurationContext.resources
    }

    /**
     * Returns the localized string for the given resource ID.
     *
     * @param resourceId The resource ID of the string to retrieve.
     * @return The localized string.
     */
    fun getLocalizedString(@StringRes resourceId: Int): String {
        return getLocalizedResources().getString(resourceId)
    }
}

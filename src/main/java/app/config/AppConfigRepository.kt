/*
 * Suspending fetch of the app configuration by optional country and language codes.
 */
package app.config

import com.priritra.landevia.core.remote.config.AppConfiguration

interface AppConfigRepository {

    suspend fun fetchAppConfiguration(countryIsoCode: String?, languageIsoCode: String?): AppConfiguration
}

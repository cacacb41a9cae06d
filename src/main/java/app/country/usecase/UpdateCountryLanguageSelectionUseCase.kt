/*
 * Stores a new country and language choice, logs it, and refetches the app configuration for that
 * choice. The fetched result is then assigned to ConfigurationManager's applicationConfiguration.
 */
package app.country.usecase

import app.config.AppConfigRepository
import app.locale2.CountryLanguageSelection
import com.priritra.landevia.core.remote.config.manager.ConfigurationManager
import timber.log.Timber
import javax.inject.Inject

/**
 * Updates the country/language selection in the [ConfigurationManager] and refetches the app configuration with the new values.
 */
class UpdateCountryLanguageSelectionUseCase @Inject constructor(
    private val config: ConfigurationManager, private val repository: AppConfigRepository
) {

    suspend fun execute(params: CountryLanguageSelection) {
        // requireNotNull throws IllegalArgumentException when either the country or the language
        // is missing, before any value is stored.
        val countryIso = requireNotNull(params.country).countryIso
        val languageIso = requireNotNull(params.language).languageIso
        // A country without a display ISO uses its country ISO for display, so both codes end up
        // the same.
        val displayIso = requireNotNull(params.country).displayIso ?: countryIso
        config.setCountryLanguageValues(countryIso, languageIso, displayIso, true)

        Timber.i("Country switched to ${config.displayIsoCode}-${config.languageIsoCode}")

        // The fetch is keyed by display ISO, not country ISO. If it throws, the new selection is
        // already stored but applicationConfiguration keeps its previous value.
        repository.fetchAppConfiguration(displayIso, languageIso).also { appConfig ->
            config.applicationConfiguration = appConfig
        }

    }
}

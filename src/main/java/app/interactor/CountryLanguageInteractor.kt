/*
 * Reads and updates the country and language selection by running the work inside UseCase
 * subclasses, which receive the success, error and start callbacks through CoroutineCallbacks. The
 * fetch wraps SupportedCountriesUseCase in an anonymous UseCase so that it runs with those
 * callbacks. The update does the same with UpdateCountryLanguageSelectionUseCase through a private
 * inner class.
 */
package app.interactor

import app.config.AppConfigRepository
import app.country.usecase.SupportedCountriesUseCase
import app.country.usecase.UpdateCountryLanguageSelectionUseCase
import app.locale2.CountryLanguageSelection
import app.locale2.LocalizationConfiguration
import app.locale3.LocaleDataSource
import app.usecase.CoroutineCallbacks
import app.usecase.UseCase
import com.priritra.landevia.core.remote.config.manager.ConfigurationManager
import com.priritra.landevia.core.remote.config.manager.UrlProvider
import javax.inject.Inject

class CountryLanguageInteractor @Inject constructor(
        private val countryLanguageSelectionRepository: LocaleDataSource,
        private val appConfigurationRepository: AppConfigRepository,
        private val configurationManager: ConfigurationManager,
        private val urlProvider: UrlProvider
) {
    fun fetchCountryLanguageSelection(
            onSuccess: (LocalizationConfiguration) -> Unit,
            onError: (Throwable) -> Unit,
            onStart: () -> Unit
    ) {
        object : UseCase<Unit, LocalizationConfiguration>() {
            override suspend fun doExecute(params: Unit): LocalizationConfiguration {
                // Built inside doExecute, so each run gets a new instance holding the current data
                // source, URL provider and configuration manager.
                val supportedCountriesUseCase = SupportedCountriesUseCase(
                        countryLanguageSelectionRepository,
                        urlProvider,
                        configurationManager
                )
                return supportedCountriesUseCase.execute()
            }
        }.execute(Unit, CoroutineCallbacks(onSuccess, onError, onStart))
    }

    fun updateLanguageCountrySelection(
            param: CountryLanguageSelection,
            onSuccess: (Unit) -> Unit,
            onError: (Throwable) -> Unit,
            onStart: () -> Unit
    ) {
        UpdateLanguageCountrySelection().execute(param, CoroutineCallbacks(onSuccess, onError, onStart))
    }

    /**
     * Declared inner so that doExecute can reach the outer instance's configurationManager and
     * appConfigurationRepository.
     */
    private inner class UpdateLanguageCountrySelection : UseCase<CountryLanguageSelection, Unit>() {
        override suspend fun doExecute(params: CountryLanguageSelection) {
            UpdateCountryLanguageSelectionUseCase(configurationManager, appConfigurationRepository).execute(params)
        }
    }
}

/*
 * Builds the country and language picker configuration from the supported-country list. It can
 * drop test countries, then converts the list to a LocalizationConfiguration. It sets a
 * recommended country and language in two passes: first from the device locale, then from the
 * values stored in ConfigurationManager. A stored choice wins whenever it matches.
 */
package app.country.usecase

import app.locale2.LocalizationConfiguration
import app.locale2.toLocalizationConfiguration
import app.locale3.LocaleDataSource
import com.landevia.data.country.language.selection.model.CountryDataModel
import com.landevia.data.country.language.selection.model.SupportedCountriesDataModel
import com.priritra.landevia.core.remote.config.EnvironmentHelper
import com.priritra.landevia.core.remote.config.manager.ConfigurationManager
import com.priritra.landevia.core.remote.config.manager.UrlProvider
import javax.inject.Inject

class SupportedCountriesUseCase @Inject constructor(
    private val repository: LocaleDataSource,
    private val urlProvider: UrlProvider,
    private val config: ConfigurationManager
) {

    suspend fun execute(): LocalizationConfiguration {
        val userLocale = repository.getUserLocale()
        // test countries are hidden on the live flavor and in the production environment
        val filterTestCountries =
            "live".lowercase() == "live" || urlProvider.environment == EnvironmentHelper.LandeviaEnvironment.PROD
        // When filtering applies, any country flagged as a test country never reaches the
        // configuration, so it can't be recommended either.
        val countries: List<CountryDataModel> = repository.getSupportedCountries().countries
            .let { countries ->
                if (filterTestCountries) countries.filter { !it.isTestCountry }
                else countries
            }

        return SupportedCountriesDataModel(countries).toLocalizationConfiguration()
            .apply {
                //try to use the countries from the device settings as a selected country and language as a fall back.

                recommendedCountry = allCountries.firstOrNull { it.countryIso == userLocale.countryIsoCode }
                // The language is looked up only within the recommended country, so a device
                // language the country doesn't list leaves this null.
                recommendedLanguage = recommendedCountry?.supportedLanguages?.firstOrNull { it.languageIso == userLocale.languageIsoCode }

                //take user selected countries and language
                allCountries.firstOrNull { ((it.displayIso ?: it.countryIso)).equals(config.displayIsoCode.lowercase(), true) }
                    ?.let {
                        // A stored display ISO match, compared case-insensitively and falling back
                        // to countryIso when displayIso is null, overrides the locale-based
                        // country.
                        recommendedCountry = it
                    }

                // This runs after any country override, so the stored language is searched in the
                // final country; if it isn't found, the locale-based language stays even when the
                // country changed.
                recommendedCountry?.supportedLanguages?.firstOrNull { it.languageIso.equals(config.languageIsoCode, ignoreCase = true) }
                    ?.let {
                        recommendedLanguage = it
                    }
            }
    }
}

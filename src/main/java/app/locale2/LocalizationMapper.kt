/*
 * Maps the supported-countries data model to a LocalizationConfiguration, copying countries and
 * languages field by field.
 */
package app.locale2

import com.landevia.data.country.language.selection.model.SupportedCountriesDataModel

fun SupportedCountriesDataModel.toLocalizationConfiguration(): LocalizationConfiguration {
    // Language entries are destructured by position, so their first two components must be ISO
    // then name.
    val country = countries.map { countryDataModel ->
        Country(
            countryIso = countryDataModel.countryIso,
            countryName = countryDataModel.countryName,
            isTestCountry = countryDataModel.isTestCountry,
            supportedLanguages = countryDataModel.supportedLanguages.map { (languageIso, languageName) ->
                Language(
                    languageIso = languageIso,
                    languageName = languageName
                )
            },
            displayIso = countryDataModel.displayIso
        )
    }
    // Recommendations stay null here.
    return LocalizationConfiguration(allCountries = country)
}

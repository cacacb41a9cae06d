/*
 * Country list plus mutable recommended country and language, both null by default.
 */
package app.locale2

import java.io.Serializable

data class LocalizationConfiguration(
    val allCountries: List<Country>,
    var recommendedCountry: Country? = null,
    var recommendedLanguage: Language? = null
): Serializable

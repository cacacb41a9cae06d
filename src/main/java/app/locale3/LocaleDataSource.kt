/*
 * Declares suspending reads for the user's locale and the supported countries, callable only from
 * coroutines.
 */
package app.locale3

import com.landevia.data.country.language.selection.model.SupportedCountriesDataModel
import com.landevia.data.country.language.selection.model.UserLocaleDataModel

interface LocaleDataSource {
    suspend fun getUserLocale(): UserLocaleDataModel

    suspend fun getSupportedCountries(): SupportedCountriesDataModel
}

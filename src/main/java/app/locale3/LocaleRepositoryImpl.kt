/*
 * Implements the locale source by forwarding each call to one collaborator, with no caching or
 * transformation. The user locale comes from the resolver and the supported countries from the
 * repository's load call.
 */
package app.locale3

import app.country.SupportedCountriesRepository
import app.country.UserLocaleResolver
import com.landevia.data.country.language.selection.model.SupportedCountriesDataModel
import com.landevia.data.country.language.selection.model.UserLocaleDataModel

class LocaleRepositoryImpl(
    private val diskDataSource: SupportedCountriesRepository,
    private val androidSystemDataSource: UserLocaleResolver,
) : LocaleDataSource {

    /**
     * Any exception from the resolver reaches the caller unchanged.
     */
    override suspend fun getUserLocale(): UserLocaleDataModel = androidSystemDataSource.getUserLocale()

    /**
     * Each call loads again; nothing is kept between calls.
     */
    override suspend fun getSupportedCountries(): SupportedCountriesDataModel =
        diskDataSource.loadSupportedCountries()
}

package app.datasource

import app.country.SupportedCountriesRepository
import app.country.UserLocaleResolver
import app.locale3.LocaleDataSource
import app.locale3.LocaleRepositoryImpl

/**
 * Builds the locale repository from its disk and Android system data sources.
 */
object RepositoryFactory {

    fun createRepository(
        diskDataSource: SupportedCountriesRepository,
        androidSystemDataSource: UserLocaleResolver
    ): LocaleDataSource {
        // Each call returns a new repository around the sources passed in; this factory keeps no
        // instance of its own.
        return LocaleRepositoryImpl(
            diskDataSource,
            androidSystemDataSource
        )
    }
}

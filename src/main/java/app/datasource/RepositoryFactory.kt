/*
 * Assembles the locale repository for Hilt's singleton component by handing the two data sources
 * provided by DataSourceProvider to LocaleRepositoryImpl.
 */
package app.datasource

import app.country.SupportedCountriesRepository
import app.country.UserLocaleResolver
import app.locale3.LocaleDataSource
import app.locale3.LocaleRepositoryImpl
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * Builds the locale repository from its disk and Android system data sources.
 */
@Module
@InstallIn(SingletonComponent::class)
object RepositoryFactory {

    @Provides
    fun createRepository(
        diskDataSource: SupportedCountriesRepository,
        androidSystemDataSource: UserLocaleResolver
    ): LocaleDataSource {
        // Arguments are positional, so disk source first and system source second must match the
        // constructor's order; being unscoped, each injection gets a new repository.
        return LocaleRepositoryImpl(
            diskDataSource,
            androidSystemDataSource
        )
    }
}

package app.datasource

import android.content.Context
import app.country.SupportedCountriesRepository
import app.country.UserLocaleResolver

/**
 * Each call builds a new instance; nothing here is cached or shared between callers.
 */
object DataSourceProvider {

    fun createAndroidSystemDataSource(appContext: Context): UserLocaleResolver {
        return UserLocaleResolver(appContext)
    }

    fun createDiskDataSource(appContext: Context): SupportedCountriesRepository {
        return SupportedCountriesRepository(appContext)
    }
}

/*
 * Supplies Hilt's singleton component with the two locale data sources, each built from the
 * application Context rather than an Activity context.
 */
package app.datasource

import android.content.Context
import app.country.SupportedCountriesRepository
import app.country.UserLocaleResolver
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
object DataSourceProvider {

    /**
     * Without a scope annotation, Hilt runs this again and builds a new instance for every
     * injection point.
     */
    @Provides
    fun createAndroidSystemDataSource(@ApplicationContext appContext: Context): UserLocaleResolver {
        return UserLocaleResolver(appContext)
    }

    @Provides
    fun createDiskDataSource(@ApplicationContext appContext: Context): SupportedCountriesRepository {
        return SupportedCountriesRepository(appContext)
    }
}

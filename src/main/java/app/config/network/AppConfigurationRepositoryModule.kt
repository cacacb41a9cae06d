/*
 * Binds AppConfigRepository to one AppConfigRepositoryImpl built on the singleton network data
 * source. This completes the chain from Retrofit to the API service, then the data source, then
 * the repository.
 */
package app.config.network

import dagger.hilt.components.SingletonComponent
import dagger.hilt.InstallIn
import app.config.AppConfigRepository
import app.config.AppConfigRepositoryImpl
import app.configuration.datasource.AppConfigurationNetworkDataSource
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class AppConfigurationRepositoryModule {

    @Singleton
    @Provides
    fun provideRepository(
        appConfigurationNetworkDataSource: AppConfigurationNetworkDataSource
    ): AppConfigRepository = AppConfigRepositoryImpl(
        appConfigurationNetworkDataSource
    )
}

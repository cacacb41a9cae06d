/*
 * Hilt singleton module that builds one AppConfigurationNetworkDataSource from the StaticConfigApi
 * supplied by AppConfigurationApiModule and an injected Gson. The return type is inferred from the
 * constructor call.
 */
package app.config.network

import dagger.hilt.components.SingletonComponent
import dagger.hilt.InstallIn
import dagger.Module
import app.config.api.StaticConfigApi
import app.configuration.datasource.AppConfigurationNetworkDataSource
import com.google.gson.Gson
import dagger.Provides
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object AppConfigurationDataSourceModule {

    @Singleton
    @Provides
    fun provideNetworkDataSource(
        appConfigurationApiService: StaticConfigApi,
        gson: Gson
    ) = AppConfigurationNetworkDataSource(appConfigurationApiService, gson)
}

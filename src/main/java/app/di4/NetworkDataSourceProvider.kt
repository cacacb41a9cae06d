/*
 * Hilt singleton-component module that builds FilterProductNetworkDataSource from three injected
 * dependencies: the configuration manager, the Retrofit-created FilterApi and a Gson instance.
 */
package app.di4

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import com.priritra.landevia.core.remote.config.manager.ConfigurationManager
import com.google.gson.Gson
import data.filter.network.FilterProductNetworkDataSource
import filter.api.FilterApi

@Module
@InstallIn(SingletonComponent::class)
object NetworkDataSourceProvider {
    @Provides
    fun provideNetworkDataSource(
        configManager: ConfigurationManager,
        apiService: FilterApi,
        gson: Gson
    ): FilterProductNetworkDataSource {
        // Arguments are positional, so they must stay in the order configuration manager, API
        // service, then Gson.
        return FilterProductNetworkDataSource(configManager, apiService, gson)
    }
}

/*
 * Hilt module that assembles NetworkDataSource from the configuration manager, the Retrofit-built
 * category API and Gson.
 */
package app.di2

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import app.category.api.CategoryTreeApi
import app.category.datasource.NetworkDataSource
import com.priritra.landevia.core.remote.config.manager.ConfigurationManager
import com.google.gson.Gson

@Module
@InstallIn(SingletonComponent::class)
object NetworkDataSourceModule {
    /**
     * Not scoped, so each request for NetworkDataSource constructs a new one.
     */
    @Provides
    fun provideNetworkDataSource(
        configManager: ConfigurationManager,
        apiService: CategoryTreeApi,
        gson: Gson,
    ): NetworkDataSource {
        return NetworkDataSource(configManager, apiService, gson)
    }
}

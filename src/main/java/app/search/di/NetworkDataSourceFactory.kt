/*
 * Hilt module in the singleton component that builds the product-search network data source from
 * the configuration manager, the Retrofit search API and Gson.
 */
package app.search.di

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import app.search.api.ProductSearchApi
import app.search2.SearchProductNetworkDataSource
import com.priritra.landevia.core.remote.config.manager.ConfigurationManager
import com.google.gson.Gson

@Module
@InstallIn(SingletonComponent::class)
object NetworkDataSourceFactory {
    @Provides
    fun createNetworkDataSource(
        configManager: ConfigurationManager,
        apiService: ProductSearchApi,
        gson: Gson
    ): SearchProductNetworkDataSource {
        // No scope annotation, so each injection builds a new instance.
        return SearchProductNetworkDataSource(configManager, apiService, gson)
    }
}

package app.di2

import app.category.api.CategoryTreeApi
import app.category.datasource.NetworkDataSource
import com.priritra.landevia.core.remote.config.manager.ConfigurationManager
import com.google.gson.Gson

object NetworkDataSourceModule {
    /**
     * Each call creates a new NetworkDataSource, so callers decide whether it is shared.
     */
    fun provideNetworkDataSource(
        configManager: ConfigurationManager,
        apiService: CategoryTreeApi,
        gson: Gson,
    ): NetworkDataSource {
        return NetworkDataSource(configManager, apiService, gson)
    }
}

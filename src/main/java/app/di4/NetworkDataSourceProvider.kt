package app.di4

import com.priritra.landevia.core.remote.config.manager.ConfigurationManager
import com.google.gson.Gson
import data.filter.network.FilterProductNetworkDataSource
import filter.api.FilterApi

object NetworkDataSourceProvider {
    /**
     * Every call builds a new data source; callers decide whether to keep one instance.
     */
    fun provideNetworkDataSource(
        configManager: ConfigurationManager,
        apiService: FilterApi,
        gson: Gson
    ): FilterProductNetworkDataSource {
        return FilterProductNetworkDataSource(configManager, apiService, gson)
    }
}

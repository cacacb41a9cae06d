package app.di7

import app.api.product.ProductPageApi
import com.priritra.landevia.core.remote.config.manager.ConfigurationManager
import com.google.gson.Gson
import zennotor.PopNetworkDataSource

object NetworkDataSourceModule {

  /**
   * Each call builds a new data source. Nothing is cached in this module.
   */
  fun provideNetworkDataSource(configManager: ConfigurationManager, apiService: ProductPageApi, gson: Gson): PopNetworkDataSource {
    return PopNetworkDataSource(configManager, apiService, gson)
  }
}

/*
 * Builds PopNetworkDataSource for the app-wide Hilt graph from the injected configuration manager,
 * the Retrofit-made ProductPageApi and Gson.
 */
package app.di7

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import app.api.product.ProductPageApi
import com.priritra.landevia.core.remote.config.manager.ConfigurationManager
import com.google.gson.Gson
import zennotor.PopNetworkDataSource

@Module
@InstallIn(SingletonComponent::class)
object NetworkDataSourceModule {

  @Provides
  fun provideNetworkDataSource(configManager: ConfigurationManager, apiService: ProductPageApi, gson: Gson): PopNetworkDataSource {
    // No scope annotation, so every injection point receives a new instance.
    return PopNetworkDataSource(configManager, apiService, gson)
  }
}

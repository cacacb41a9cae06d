/*
 * Supplies ProductPageApi to the app-wide Hilt graph, implemented by the injected Retrofit
 * instance.
 */
package app.di7

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import app.api.product.ProductPageApi
import retrofit2.Retrofit

@Module
@InstallIn(SingletonComponent::class)
object ApiServiceModule {

  @Provides
  fun provideApiService(retrofit: Retrofit): ProductPageApi {
    // Unscoped, so each injection gets its own Retrofit-created proxy.
    return retrofit.create(ProductPageApi::class.java)
  }
}

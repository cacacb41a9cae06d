package app.di7

import app.api.product.ProductPageApi
import retrofit2.Retrofit

object ApiServiceModule {

  fun provideApiService(retrofit: Retrofit): ProductPageApi {
    // Retrofit builds the implementation of the interface from its annotations; each call returns
    // a new instance.
    return retrofit.create(ProductPageApi::class.java)
  }
}

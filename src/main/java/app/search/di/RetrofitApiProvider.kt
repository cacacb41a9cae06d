package app.search.di

import retrofit2.Retrofit
import app.search.api.ProductSearchApi

object RetrofitApiProvider {
    /**
     * Base URL, client and converters all come from the Retrofit instance passed in.
     */
    fun createApiService(retrofit: Retrofit): ProductSearchApi {
        return retrofit.create(ProductSearchApi::class.java)
    }
}

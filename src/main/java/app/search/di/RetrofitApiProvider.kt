/*
 * Hilt module that turns the injected Retrofit instance into a ProductSearchApi implementation
 * through Retrofit's create.
 */
package app.search.di

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import retrofit2.Retrofit
import app.search.api.ProductSearchApi

@Module
@InstallIn(SingletonComponent::class)
object RetrofitApiProvider {
    @Provides
    fun createApiService(retrofit: Retrofit): ProductSearchApi {
        return retrofit.create(ProductSearchApi::class.java)
    }
}

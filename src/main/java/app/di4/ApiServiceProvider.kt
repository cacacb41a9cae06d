/*
 * Hilt singleton-component module that builds the FilterApi service by having the injected
 * Retrofit instance create it.
 */
package app.di4

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import retrofit2.Retrofit
import filter.api.FilterApi

@Module
@InstallIn(SingletonComponent::class)
object ApiServiceProvider {
    @Provides
    fun provideApiService(retrofit: Retrofit): FilterApi {
        return retrofit.create(FilterApi::class.java)
    }
}

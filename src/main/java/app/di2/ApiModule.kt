/*
 * Hilt module that supplies CategoryTreeApi by letting Retrofit generate it.
 */
package app.di2

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import app.category.api.CategoryTreeApi
import retrofit2.Retrofit

@Module
@InstallIn(SingletonComponent::class)
object ApiModule {
    /**
     * Not scoped, so each injection point gets a fresh proxy from create.
     */
    @Provides
    fun provideApiService(retrofit: Retrofit): CategoryTreeApi {
        return retrofit.create(CategoryTreeApi::class.java)
    }
}

package app.di2

import app.category.api.CategoryTreeApi
import retrofit2.Retrofit

object ApiModule {
    /**
     * Retrofit builds the CategoryTreeApi implementation from the interface's annotations.
     */
    fun provideApiService(retrofit: Retrofit): CategoryTreeApi {
        return retrofit.create(CategoryTreeApi::class.java)
    }
}

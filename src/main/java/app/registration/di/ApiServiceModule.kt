/*
 * Supplies the Retrofit implementation of NewsletterAndRegistrationApi to the singleton Hilt
 * graph.
 */
package app.registration.di

import app.registration.api.NewsletterAndRegistrationApi
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import retrofit2.Retrofit

@Module
@InstallIn(SingletonComponent::class)
internal object ApiServiceModule {

    /**
     * Unscoped, so each injection calls retrofit.create again and builds a new proxy over the
     * injected Retrofit.
     */
    @Provides
    fun provideRegistrationApi(retrofit: Retrofit): NewsletterAndRegistrationApi {
        return retrofit.create(NewsletterAndRegistrationApi::class.java)
    }
}

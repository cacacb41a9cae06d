package app.registration.di

import app.registration.api.NewsletterAndRegistrationApi
import dagger.Module
import dagger.Provides
import retrofit2.Retrofit

@Module
internal object ApiServiceModule {

    /**
     * Retrofit builds the implementation at runtime from the interface's annotations.
     */
    @Provides
    fun provideRegistrationApi(retrofit: Retrofit): NewsletterAndRegistrationApi {
        return retrofit.create(NewsletterAndRegistrationApi::class.java)
    }
}

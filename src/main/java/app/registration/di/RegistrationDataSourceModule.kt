/*
 * Builds the SignUpDataSource for the singleton Hilt graph from configuration, the registration
 * API and Gson.
 */
package app.registration.di

import com.priritra.landevia.core.remote.config.manager.ConfigurationManager
import com.google.gson.Gson
import app.registration.api.NewsletterAndRegistrationApi
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import datasource.SignUpDataSource

@Module
@InstallIn(SingletonComponent::class)
internal object RegistrationDataSourceModule {

    /**
     * Has no scope annotation, so Dagger runs this for every injection and each consumer gets its
     * own SignUpDataSource. The API it wraps comes from ApiServiceModule.
     */
    @Provides
    fun provideRegistrationDataSource(
            configManager: ConfigurationManager,
            registrationApiService: NewsletterAndRegistrationApi,
            gson: Gson
    ): SignUpDataSource {
        return SignUpDataSource(configManager, registrationApiService, gson)
    }
}

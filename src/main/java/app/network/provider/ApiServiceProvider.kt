package app.network.provider

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import data.terms.api.TermsApi
import data.terms.api.UpdateTermsApi
import retrofit2.Retrofit

/**
 * These are stateless factories. The base URL, converters and HTTP client all come from the
 * Retrofit instance passed in, and Retrofit builds each implementation from the interface's
 * annotations.
 */
@Module
@InstallIn(SingletonComponent::class)
object ApiServiceProvider {

    /**
     * Creates and returns an instance of TermsAndConditionsApiService.
     *
     * @param retrofit The Retrofit instance to use for creating the API service.
     * @return An instance of TermsAndConditionsApiService.
     */
    @Provides
    @Singleton
    fun createTermsAndConditionsApiService(retrofit: Retrofit): TermsApi {
        return retrofit.create(TermsApi::class.java)
    }

    /**
     * Creates and returns an instance of UpdateMembershipTermsApiService.
     *
     * @param retrofit The Retrofit instance to use for creating the API service.
     * @return An instance of UpdateMembershipTermsApiService.
     */
    @Provides
    @Singleton
    fun createUpdateMembershipTermsApiService(retrofit: Retrofit): UpdateTermsApi {
        return retrofit.create(UpdateTermsApi::class.java)
    }
}

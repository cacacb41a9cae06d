package app.network.provider

import data.terms.api.TermsApi
import data.terms.api.UpdateTermsApi
import retrofit2.Retrofit

/**
 * These are stateless factories. The base URL, converters and HTTP client all come from the
 * Retrofit instance passed in, and Retrofit builds each implementation from the interface's
 * annotations.
 */
object ApiServiceProvider {

    /**
     * Creates and returns an instance of TermsAndConditionsApiService.
     *
     * @param retrofit The Retrofit instance to use for creating the API service.
     * @return An instance of TermsAndConditionsApiService.
     */
    fun createTermsAndConditionsApiService(retrofit: Retrofit): TermsApi {
        return retrofit.create(TermsApi::class.java)
    }

    /**
     * Creates and returns an instance of UpdateMembershipTermsApiService.
     *
     * @param retrofit The Retrofit instance to use for creating the API service.
     * @return An instance of UpdateMembershipTermsApiService.
     */
    fun createUpdateMembershipTermsApiService(retrofit: Retrofit): UpdateTermsApi {
        return retrofit.create(UpdateTermsApi::class.java)
    }
}

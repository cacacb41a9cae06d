/*
 * Retrofit interface that sends a PUT with the membership terms body to the same account terms
 * path the GET above reads.
 */
package data.terms.api

import com.landevia.data.terms.and.conditions.model.UpdateMembershipTermsRequestBody
import com.google.gson.JsonObject
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.PUT
import retrofit2.http.Path

interface UpdateTermsApi {

    /**
     * A non-2xx status comes back inside the Response rather than as an exception, so callers must
     * check isSuccessful before reading the body.
     */
    @PUT("/api/mobile/v2/countries/{country}/languages/{language}/account/terms")
    suspend fun updateAccountTerms(
        @Path("country") countryIsoCode: String,
        @Path("language") languageIsoCode: String,
        @Body updateMembershipTermsRequestBody: UpdateMembershipTermsRequestBody
    ): Response<JsonObject>
}

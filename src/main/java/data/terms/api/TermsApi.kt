/*
 * Retrofit interface that fetches account terms for a country and language, returning the raw
 * JsonObject response for callers to check and parse.
 */
package data.terms.api

import com.google.gson.JsonObject
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

interface TermsApi {
    @GET(value = "/api/mobile/v2/countries/{country}/languages/{language}/account/terms")
    suspend fun fetchAccountTerms(
        @Path("country") countryIsoCode: String,
        @Path("language") languageIsoCode: String
    ): Response<JsonObject>
}

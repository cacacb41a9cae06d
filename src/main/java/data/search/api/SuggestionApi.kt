/*
 * Declares the Retrofit call that fetches autocomplete suggestions for a query, with the country
 * and language codes filling the URL path.
 */
package data.search.api

import com.landevia.data.search.model.SuggestionsDataModel
import com.priritra.landevia.core.base.model.MobileApiResponse
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.Response

/**
 * REST API interface for autocomplete suggestions.
 *
 * Endpoint: GET /api/mobile/v3/countries/{countryIsoCode}/languages/{languageIsoCode}/product/autosuggestion
 */
interface SuggestionApi {
    /**
     * A suspend call that returns the raw Response, so callers can see the HTTP status; the query
     * text goes out as the q parameter.
     */
    @GET("/api/mobile/v3/countries/{countryIsoCode}/languages/{languageIsoCode}/product/autosuggestion")
    suspend fun fetchSuggestions(
        @Path("countryIsoCode") countryIsoCode: String,
        @Path("languageIsoCode") languageIsoCode: String,
        @Query("q") query: String,
    ): Response<MobileApiResponse<SuggestionsDataModel>>
}

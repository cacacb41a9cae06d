/*
 * Declares the Retrofit endpoint that fetches product search filters for a country and language,
 * returning the raw Response so callers can check the HTTP status along with the wrapped body.
 */
package filter.api

import com.landevia.data.filter.model.FilterResultDataModel
import com.priritra.landevia.core.base.model.MobileApiResponse
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.Response

interface FilterApi {

    /**
     * facets is sent without further encoding, so callers must pass it already URL-encoded.
     */
    @GET("api/mobile/v3/countries/{countryIsoCode}/languages/{languageIsoCode}/product/search-filters")
    suspend fun searchFilters(
        @Path("countryIsoCode") countryIsoCode: String,
        @Path("languageIsoCode") languageIsoCode: String,
        @Query("q") q: String?,
        @Query("categoryId") categoryId: String?,
        @Query("facets", encoded = true) facets: String?,
        @Query("sort") sortId: Int?
    ): Response<MobileApiResponse<FilterResultDataModel>>
}

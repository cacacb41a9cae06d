/*
 * Declares the Retrofit search endpoint: country and language ISO codes fill the path, while query
 * text, facets, page and sort go as query parameters. The raw Response keeps the HTTP status
 * visible to callers.
 */
package app.search.api

import com.landevia.data.srp.model.SearchResultDataModel
import com.priritra.landevia.core.base.model.MobileApiResponse
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.Response

interface ProductSearchApi {
    /**
     * Facets are sent with encoded = true, so Retrofit passes them unescaped. A null facets or
     * sortOrder leaves that parameter out.
     */
    @GET("api/mobile/v3/countries/{countryIsoCode}/languages/{languageIsoCode}/product/search")
    suspend fun searchProducts(
        @Path("countryIsoCode") countryIsoCode: String,
        @Path("languageIsoCode") languageIsoCode: String,
        @Query("q") q: String,
        @Query(encoded = true, value = "facets") facets: String?,
        @Query("pagenumber") pageNumber: Int,
        @Query("sort") sortOrder: String?
    ): Response<MobileApiResponse<SearchResultDataModel>>
}

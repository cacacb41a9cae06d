/*
 * Declares the Retrofit endpoint that loads the category tree, with the country and language codes
 * filled into the URL path.
 */
package app.category.api

import com.landevia.data.category.tree.model.CategoriesDataModel
import com.priritra.landevia.core.base.model.MobileApiResponse
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.Response

interface CategoryTreeApi {
    /**
     * Returns the raw Response, so HTTP error statuses reach the caller instead of being thrown.
     */
    @GET("api/mobile/v3/countries/{countryIsoCode}/languages/{languageIsoCode}/category/tree")
    suspend fun getCategoryTree(
        @Path("countryIsoCode") countryIsoCode: String,
        @Path("languageIsoCode") languageIsoCode: String
    ): Response<MobileApiResponse<CategoriesDataModel>>
}

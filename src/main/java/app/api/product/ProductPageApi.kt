/*
 * Declares a Retrofit GET call that loads a category's product page. The raw Response lets callers
 * check the HTTP status before they read the body.
 */
package app.api.product

import com.landevia.data.pop.model.PopDataModel
import com.priritra.landevia.core.base.model.MobileApiResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

public interface ProductPageApi {
  /**
   * The facets value is sent as given, without percent-encoding. Retrofit leaves a null facets or
   * sort out of the query.
   */
  @GET("api/mobile/v3/countries/{countryIsoCode}/languages/{languageIsoCode}/category/product-page")
  public suspend fun fetchProductPage(
    @Path("countryIsoCode") countryIsoCode: String,
    @Path("languageIsoCode") languageIsoCode: String,
    @Query("categoryId") categoryId: String,
    @Query(encoded = true, value = "facets") facets: String?,
    @Query("pagenumber") pageNumber: Int,
    @Query("sort") sortOrder: String?,
  ): Response<MobileApiResponse<PopDataModel>>
}

/*
 * Retrofit description of three order-tracking calls, each addressed by country and language ISO
 * codes in the path and suspending until the response arrives. Results come wrapped in Response,
 * so a non-success HTTP status reaches the caller inside it rather than as an exception.
 */
package app.tracking.api

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import com.landevia.core.tracking.data.models.DynamicYieldRequestBody
import com.landevia.core.tracking.data.models.tracking.TrackingBasketDataModel
import com.priritra.landevia.core.base.model.MobileApiResponse

/**
 * Interface for order tracking-related API endpoints.
 */
interface OrderTrackingApi {

    /**
     * Fetches the order success data for the given country and language.
     */
    @GET("/api/mobile/v3/countries/{countryIsoCode}/languages/{languageIsoCode}/order/success")
    suspend fun fetchOrderSuccess(
        @Path("countryIsoCode") countryIsoCode: String,
        @Path("languageIsoCode") languageIsoCode: String,
    ): Response<MobileApiResponse<String>>

    /**
     * Returns the basket tracking data for the given country and language.
     */
    @GET("api/mobile/v3/countries/{countryIsoCode}/languages/{languageIsoCode}/tracking/basket")
    suspend fun fetchBasketTracking(
        @Path("countryIsoCode") countryIsoCode: String,
        @Path("languageIsoCode") languageIsoCode: String,
    ): Response<MobileApiResponse<TrackingBasketDataModel>>

    /**
     * The path placeholders are named country and language rather than after the parameters; the
     * body is serialized by Retrofit's converter.
     */
    @POST("/api/mobile/v3/countries/{country}/languages/{language}/tracking/dy/engagement")
    suspend fun postDynamicYieldEngagement(
        @Path("country") countryIsoCode: String,
        @Path("language") languageIsoCode: String,
        @Body data: DynamicYieldRequestBody
    ): Response<MobileApiResponse<String>>

}

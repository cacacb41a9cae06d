/*
 * Retrofit endpoints for the app home: a list of previews, one preview by id, and the published
 * home, each addressed by country and language ISO codes. Every call is a suspend function that
 * returns Response, so callers check the HTTP status themselves rather than catching exceptions
 * for error codes.
 */
package homeapi

import com.landevia.data.home.model.fromapi.AppHomePreviewItems
import com.priritra.landevia.core.base.model.MobileApiResponse
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.Response
import com.google.gson.JsonObject

interface AppHomePreviewApi {

    @GET("/api/mobile/v2/countries/{countryIsoCode}/languages/{languageIsoCode}/preview/app-homes")
    suspend fun getAppHomePreviews(
        @Path("countryIsoCode") countryIsoCode: String,
        @Path("languageIsoCode") languageIsoCode: String
    ): Response<MobileApiResponse<AppHomePreviewItems>>

    /**
     * Unlike the list call, this and getAppHome return JsonObject rather than a model type.
     */
    @GET("/api/mobile/v2/countries/{countryIsoCode}/languages/{languageIsoCode}/preview/app-homes/{appHomePreviewId}")
    suspend fun getAppHomePreview(
        @Path("countryIsoCode") countryIsoCode: String,
        @Path("languageIsoCode") languageIsoCode: String,
        @Path("appHomePreviewId") appHomePreviewId: String
    ): Response<MobileApiResponse<JsonObject>>

    /**
     * Unlike the two preview calls, this reads the /view/ path rather than /preview/.
     */
    @GET("/api/mobile/v2/countries/{countryIsoCode}/languages/{languageIsoCode}/view/app-home")
    suspend fun getAppHome(
        @Path("countryIsoCode") countryIsoCode: String,
        @Path("languageIsoCode") languageIsoCode: String
    ): Response<MobileApiResponse<JsonObject>>
}

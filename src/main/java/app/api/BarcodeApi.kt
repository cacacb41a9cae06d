/*
 * Declares a Retrofit suspend call that fetches the account barcode for a country and language
 * code, returning the raw response wrapping a JSON object.
 */
package app.api

import com.priritra.landevia.core.base.model.MobileApiResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import com.google.gson.JsonObject

interface BarcodeApi {

    @GET("/api/mobile/v2/countries/{countryIsoCode}/languages/{languageIsoCode}/account/barcode")
    suspend fun fetchBarcode(
        @Path("countryIsoCode") countryIsoCode: String,
        @Path("languageIsoCode") languageIsoCode: String,
    ): Response<MobileApiResponse<JsonObject>>
}

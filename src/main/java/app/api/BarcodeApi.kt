package app.api

import com.priritra.landevia.core.base.model.MobileApiResponse
import com.google.gson.o_2
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

interface BarcodeApi {

    /**
     * Retrofit fills both path segments, and returning the raw Response lets callers check the
     * HTTP status.
     */
    @GET("/api/mobile/v2/countries/{countryIsoCode}/languages/{languageIsoCode}/account/barcode")
    suspend fun fetchBarcode(
        @Path("countryIsoCode") countryIsoCode: String,
        @Path("languageIsoCode") languageIsoCode: String,
    ): Response<MobileApiResponse<o_2>>
}

package app.myaccount.api

import com.google.gson.JsonObject
import com.priritra.landevia.core.base.model.MobileApiResponse
import com.priritra.landevia.core.remote.config.MyAccountConfigurationImpl
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The account tab: its server-driven widgets for the session's user (logged in or not), and the
 * account configuration (sections and contact details).
 */
interface MyAccountApiService {

    /** The widgets as JSON, dispatched by "__typename" in mapToMyAccountDataModel. */
    @GET("/api/mobile/v2/countries/{country}/languages/{language}/account/my-account")
    suspend fun getMyAccount(
        @Path("country") countryIsoCode: String,
        @Path("language") languageIsoCode: String,
        @Query("isNewAccount") isNewAccount: Boolean?,
        @Query("isNewsletterAccepted") isNewsletterAccepted: Boolean?,
    ): Response<MobileApiResponse<JsonObject>>

    @GET("/api/mobile/v2/countries/{country}/languages/{language}/account/configuration")
    suspend fun getMyAccountConfiguration(
        @Path("country") displayIsoCode: String,
        @Path("language") languageIsoCode: String,
    ): Response<MobileApiResponse<MyAccountConfigurationImpl>>
}

package app.session.api

import com.priritra.landevia.core.base.model.MobileApiResponse
import com.priritra.landevia.core.session.model.LogoutResponseData
import com.priritra.landevia.core.session.model.ResetPasswordRequestBody
import com.priritra.landevia.core.session.model.SessionDataModel
import com.priritra.landevia.core.session.model.SignInRequestBody
import com.priritra.landevia.core.session.model.SignInResponseData
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * The shop's session: its data, sign-in and logout, and the password-reset request. The server
 * keeps the session in the cookies it sets (the access token cxp_access_token among them).
 */
interface SessionApiService {

    @GET("/api/mobile/v2/countries/{country}/languages/{language}/account/session")
    suspend fun getSessionData(
        @Path("country") countryIsoCode: String,
        @Path("language") languageIsoCode: String,
    ): Response<MobileApiResponse<SessionDataModel>>

    @POST("/api/mobile/v2/countries/{country}/languages/{language}/account/login")
    suspend fun signIn(
        @Path("country") countryIsoCode: String,
        @Path("language") languageIsoCode: String,
        @Body data: SignInRequestBody,
    ): Response<MobileApiResponse<SignInResponseData>>

    @POST("/api/mobile/v2/countries/{country}/languages/{language}/account/logout")
    suspend fun logout(
        @Path("country") countryIsoCode: String,
        @Path("language") languageIsoCode: String,
    ): Response<MobileApiResponse<LogoutResponseData>>

    /** A failed request throws (HttpException); the reply itself carries nothing the app reads. */
    @POST("/api/mobile/v2/countries/{country}/languages/{language}/account/password/reset")
    suspend fun resetPassword(
        @Path("country") countryIsoCode: String,
        @Path("language") languageIsoCode: String,
        @Body data: ResetPasswordRequestBody,
    ): MobileApiResponse<Boolean>
}

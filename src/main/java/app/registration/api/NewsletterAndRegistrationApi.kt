/*
 * Declares two suspending Retrofit POST endpoints, account registration and newsletter status
 * update, that put country and language ISO codes into the path and send a JSON-converted request
 * body. Each returns the raw Retrofit Response around a MobileApiResponse, so HTTP error codes
 * come back as a Response to inspect rather than as a thrown exception.
 */
package app.registration.api

import com.landevia.data.registration.model.NewsletterStatusDataModel
import com.landevia.data.registration.model.NewsletterStatusRequestBody
import com.landevia.data.registration.model.SignUpRequestBody
import com.landevia.data.registration.model.SignUpResponseBody
import com.priritra.landevia.core.base.model.MobileApiResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface NewsletterAndRegistrationApi {

    /**
     * The leading slash makes the path absolute from the base URL's host, replacing any path
     * segment the backend URL has.
     */
    @POST("/api/mobile/v2/countries/{country}/languages/{language}/register")
    suspend fun registerAccount(
            @Path("country") countryIsoCode: String,
            @Path("language") languageIsoCode: String,
            @Body data: SignUpRequestBody
    ): Response<MobileApiResponse<SignUpResponseBody>>

    @POST("/api/mobile/v2/countries/{country}/languages/{language}/account/newsletter/status")
    suspend fun updateNewsletterStatus(
            @Path("country") countryIsoCode: String,
            @Path("language") languageIsoCode: String,
            @Body data: NewsletterStatusRequestBody
    ): Response<MobileApiResponse<NewsletterStatusDataModel>>

}

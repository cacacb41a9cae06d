/*
 * Declares the Retrofit endpoints for the newsletter subscription, both on one country- and
 * language-scoped path: a GET that returns the form as raw JSON and a POST that sends the choice.
 * Both return Retrofit's Response, so an HTTP error status does not throw and callers must check
 * it themselves.
 */
package app.myaccount.api

import com.google.gson.JsonObject
import com.landevia.data.myaccount.model.NewsletterSubscriptionDataModel
import com.landevia.data.myaccount.model.NewsletterSubscriptionRequestBody
import com.priritra.landevia.core.base.model.MobileApiResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * The logged-in customer's newsletter subscription: the server-driven form and the subscription.
 */
interface SubscriptionApiService {

    /** The form's widgets as JSON, mapped by mapToNewsletterSubscriptionViewDataModel. */
    @GET("/api/mobile/v2/countries/{country}/languages/{language}/account/newsletter/subscription")
    suspend fun getNewsletterSubscriptionView(
        @Path("country") countryIsoCode: String,
        @Path("language") languageIsoCode: String,
    ): Response<MobileApiResponse<JsonObject>>

    /**
     * Same path as the GET; only the verb tells the two calls apart. The reply's data is a
     * NewsletterSubscriptionDataModel.
     */
    @POST("/api/mobile/v2/countries/{country}/languages/{language}/account/newsletter/subscription")
    suspend fun subscribeToNewsletter(
        @Path("country") countryIsoCode: String,
        @Path("language") languageIsoCode: String,
        @Body data: NewsletterSubscriptionRequestBody,
    ): Response<MobileApiResponse<NewsletterSubscriptionDataModel>>
}

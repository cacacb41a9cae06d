/*
 * Fetches the newsletter subscription view and submits a newsletter subscription for the current
 * customer. Both methods take the display code from the configured country. They take the language
 * from the remote webshop code and fall back to the app language when it is null. Each then calls
 * the subscription API and unwraps the response body with Gson.
 */
package app.myaccount.datasource

import app.core.getBodyOrThrow
import app.myaccount.api.SubscriptionApiService
import com.landevia.data.myaccount.model.BirthDateRequestBody
import com.landevia.data.myaccount.model.NewsletterSubscriptionDataModel
import com.landevia.data.myaccount.model.NewsletterSubscriptionRequestBody
import com.landevia.data.myaccount.model.mapper.mapToNewsletterSubscriptionViewDataModel
import com.landevia.data.myaccount.model.widget.NewsletterSubscriptionViewDataModel
import com.priritra.landevia.core.remote.config.manager.ConfigurationManager
import com.google.gson.Gson

class NewsletterSubscriptionNetworkDataSource(
    private val configManager: ConfigurationManager,
    private val subscriptionApiService: SubscriptionApiService,
    private val gson: Gson,
) {
    suspend fun getNewsletterSubscriptionView(): NewsletterSubscriptionViewDataModel {
        val displayIsoCode = configManager.countryIsoCode
        val languageIsoCode = configManager.applicationConfiguration.remote_config.webshop_isocode
            ?: configManager.languageIsoCode

        val newsletterSubscriptionViewResponse =
            subscriptionApiService.getNewsletterSubscriptionView(displayIsoCode, languageIsoCode)
        val data = newsletterSubscriptionViewResponse
            .getBodyOrThrow(gson)
            .data
        // The view data is mapped with the Gson instance, while subscribeToNewsletter returns its
        // data as received.
        return mapToNewsletterSubscriptionViewDataModel(gson, data)
    }

    /**
     * The birthdate body is optional and travels inside the newsletter request, so a subscription
     * can carry the birthdate along.
     */
    suspend fun subscribeToNewsletter(requestBody: BirthDateRequestBody?): NewsletterSubscriptionDataModel {
        val displayIsoCode = configManager.countryIsoCode
        val languageIsoCode = configManager.applicationConfiguration.remote_config.webshop_isocode
            ?: configManager.languageIsoCode

        // Wraps the possibly null birthdate body; the wrapper is built even when that body is
        // null.
        val body = NewsletterSubscriptionRequestBody(requestBody)
        val newsletterSubscriptionResponse =
            subscriptionApiService.subscribeToNewsletter(displayIsoCode, languageIsoCode, body)

        return newsletterSubscriptionResponse.getBodyOrThrow(gson).data
    }
}

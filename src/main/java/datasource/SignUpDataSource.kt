/*
 * Both calls pass the configured country ISO code and the result of language() to the API. They
 * unwrap the response with getBodyOrThrow and return its data field. Nothing is caught, so a
 * failed request or an error body reaches the suspending caller as an exception. The language is
 * looked up again on every call, so a changed configuration applies to the next request.
 */
package datasource

import app.core.getBodyOrThrow
import app.registration.api.NewsletterAndRegistrationApi
import com.google.gson.Gson
import com.landevia.data.registration.model.NewsletterStatusDataModel
import com.landevia.data.registration.model.NewsletterStatusRequestBody
import com.landevia.data.registration.model.SignUpRequestBody
import com.landevia.data.registration.model.SignUpResponseBody
import com.priritra.landevia.core.remote.config.manager.ConfigurationManager

/**
 * Registration and the e-mail's newsletter status on the server, for the current country and the
 * webshop language (the remote config's, else the app's).
 */
class SignUpDataSource(
    private val configManager: ConfigurationManager,
    private val api: NewsletterAndRegistrationApi,
    private val gson: Gson,
) {
    /**
     * The caller's SignUpRequestBody is sent as it is; only the country and language are added
     * here.
     */
    suspend fun signUp(signUpRequestBody: SignUpRequestBody): SignUpResponseBody =
        api.registerAccount(configManager.countryIsoCode, language(), signUpRequestBody).getBodyOrThrow(gson).data

    /**
     * The request body carries nothing but the e-mail, wrapped in NewsletterStatusRequestBody.
     */
    suspend fun fetchNewsletterStatus(email: String): NewsletterStatusDataModel =
        api.updateNewsletterStatus(configManager.countryIsoCode, language(), NewsletterStatusRequestBody(email))
            .getBodyOrThrow(gson).data

    /**
     * Only a null webshop_isocode falls back to the app's language; any other value, even an empty
     * one, is sent unchanged.
     */
    private fun language(): String =
        configManager.applicationConfiguration.remote_config.webshop_isocode ?: configManager.languageIsoCode
}

/*
 * Wraps the session endpoints (session data, logout, token refresh, password reset, sign-in) and
 * maps their responses into app models. Every request sends the configured country ISO code and a
 * language code. That language code is the remote config's webshop_isocode, or languageIsoCode
 * when that is null. Only getSessionData goes through retryWithTimeOut, and only it and logout
 * unwrap the body with getBodyOrThrow. The other calls read the response directly.
 */
package app.session.datasource

import app.core.getBodyOrThrow
import app.core.retryWithTimeOut
import app.session.api.RefreshTokenApiService
import app.session.api.SessionApiService
import com.priritra.landevia.core.remote.config.manager.ConfigurationManager
import com.priritra.landevia.core.session.model.LogoutResponseData
import com.priritra.landevia.core.session.model.ResetPasswordRequestBody
import com.priritra.landevia.core.session.model.SessionDataModel
import com.priritra.landevia.core.session.model.SignInRequestBody
import com.priritra.landevia.core.session.model.SignInResponseData
import com.google.gson.Gson

class SessionNetworkDataSource(
    private val configManager: ConfigurationManager,
    private val sessionApiService: SessionApiService,
    private val refreshTokenApiService: RefreshTokenApiService,
    private val gson: Gson,
) {
    /**
     * Builds and sends the request inside the retryWithTimeOut block, so each attempt reads the
     * configuration again.
     */
    suspend fun getSessionData(): SessionDataModel {
        return retryWithTimeOut {
            val responseData = sessionApiService.getSessionData(
                configManager.countryIsoCode,
                configManager.applicationConfiguration.remote_config.webshop_isocode
                    ?: configManager.languageIsoCode
            )
            responseData.getBodyOrThrow(gson).data
        }
    }

    suspend fun logout(): LogoutResponseData {
        val responseData = sessionApiService.logout(
            configManager.countryIsoCode,
            configManager.applicationConfiguration.remote_config.webshop_isocode
                ?: configManager.languageIsoCode
        )
        return responseData.getBodyOrThrow(gson).data
    }

    suspend fun refreshToken(): Int {
        val responseData = refreshTokenApiService.refreshToken(
            configManager.countryIsoCode,
            configManager.applicationConfiguration.remote_config.webshop_isocode
                ?: configManager.languageIsoCode
        )
        // Returns the response's data field directly, without the getBodyOrThrow unwrapping used
        // above.
        return responseData.data
    }

    suspend fun resetPassword(email: String): Boolean {
        // The request body takes its country from displayIsoCode, while the path argument uses
        // countryIsoCode.
        sessionApiService.resetPassword(
            configManager.countryIsoCode,
            configManager.applicationConfiguration.remote_config.webshop_isocode
                ?: configManager.languageIsoCode,
            ResetPasswordRequestBody(
                countryIsoCode = configManager.displayIsoCode,
                languageIsoCode = configManager.applicationConfiguration.remote_config.webshop_isocode
                    ?: configManager.languageIsoCode,
                email = email
            )
        )
        // The response is ignored, so true only means the call returned without throwing.
        return true
    }
    suspend fun signIn(email: String, password: String): SignInResponseData {
        val signInRequestBody = SignInRequestBody(email = email, password = password)
        val response = sessionApiService.signIn(
            configManager.countryIsoCode,
            configManager.applicationConfiguration.remote_config.webshop_isocode
                ?: configManager.languageIsoCode,
            signInRequestBody
        )
        // The body is read without getBodyOrThrow, so a missing body or missing data does not
        // throw here.
        val signInApiData = response.body()?.data
        // With no data, the result has only a success flag, and the customer fields and errors are
        // null.
        return if (signInApiData == null) {
            // `success == true` turns a null body or null flag into false. For example, a body
            // with success = null gives isSuccessful = false.
            SignInResponseData(customerId = null, isSuccessful = response.body()?.success == true, errors = null)
        } else {
            SignInResponseData(
                customerId = signInApiData.customerId,
                customerNumber = signInApiData.customerNumber,
                isSuccessful = response.body()?.success == true,
                errors = signInApiData.errors,
                birthDate = signInApiData.birthDate,
                membershipId = signInApiData.membershipId,
                membershipTermsAccepted = signInApiData.membershipTermsAccepted,
                isNewsletterSubscribed = signInApiData.isNewsletterSubscribed,
                email = signInApiData.email,
                name = signInApiData.name,
                sessionId = signInApiData.sessionId,
                loginState = signInApiData.loginState,
                customerEmailEncoded = signInApiData.customerEmailEncoded,
            )
        }
    }
}

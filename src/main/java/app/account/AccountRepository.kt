/*
 * Declares account operations: loading the my-account configuration for a country and language,
 * clearing cookies, and checking an email.
 */
package app.account

import com.priritra.landevia.core.remote.config.MyAccountConfiguration

interface AccountRepository {
    suspend fun fetchMyAccountConfiguration(countryIsoCode: String, languageIsoCode: String): MyAccountConfiguration
    suspend fun clearCookies()
    suspend fun isEmailRegistered(email: String): Boolean
}

/*
 * Implements AccountRepository by handing each call to a single data source and returning its
 * result unchanged. The configuration goes to the my-account source, cookie clearing goes to the
 * cookie source, and the email check goes to the session source.
 */
package app.account

import app.cache.TimedCache
import app.myaccount.datasource.MyAccountDataSource
import app.session.datasource.CookieDataSource
import app.session.datasource.SessionNetworkDataSource
import com.priritra.landevia.core.remote.config.MyAccountConfiguration

class AccountRepositoryImpl(
    private val cacheDataSource: TimedCache,
    private val sessionNetworkDataSource: SessionNetworkDataSource,
    private val myAccountConfigurationNetworkDataSource: MyAccountDataSource,
    private val cookieDataSource: CookieDataSource,
) : AccountRepository {

    override suspend fun fetchMyAccountConfiguration(countryIsoCode: String, languageIsoCode: String): MyAccountConfiguration {
        return myAccountConfigurationNetworkDataSource.getMyAccountConfiguration(countryIsoCode, languageIsoCode)
    }

    override suspend fun clearCookies() {
        // Only the deeplink cookie is removed.
        cookieDataSource.removeDeeplinkCookie()
    }

    override suspend fun isEmailRegistered(email: String): Boolean {
        // The Boolean comes straight from the session source's resetPassword call for this email.
        return sessionNetworkDataSource.resetPassword(email)
    }
}

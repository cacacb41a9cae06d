/*
 * Every call but clearSession passes through to a single data source unchanged. saveSession and
 * getStoredUser both go through userPreferencesStore.
 */
package session2

import app.membership.MembershipData
import app.session.datasource.CookieDataSource
import app.session.datasource.SessionNetworkDataSource
import app.session.datasource.UserPreferencesStore
import com.priritra.landevia.core.session.model.LogoutResponseData
import com.priritra.landevia.core.session.model.SessionData
import com.priritra.landevia.core.session.model.SessionDataModel
import com.priritra.landevia.core.session.model.SignInResponseData

/**
 * The server calls go to the network data source; clearing the session expires the shop's
 * authentication cookies and forgets the stored member.
 */
class SessionRepositoryImpl(
    private val sessionNetworkDataSource: SessionNetworkDataSource,
    private val cookieDataSource: CookieDataSource,
    private val userPreferencesStore: UserPreferencesStore,
) : SessionRepository {
    override suspend fun fetchSessionData(): SessionDataModel = sessionNetworkDataSource.getSessionData()

    override suspend fun signIn(email: String, password: String): SignInResponseData =
        sessionNetworkDataSource.signIn(email, password)

    override suspend fun signOut(): LogoutResponseData = sessionNetworkDataSource.logout()

    /**
     * Calling this performs the token refresh on the server; the Int is whatever refreshToken
     * returns.
     */
    override suspend fun getSessionExpiry(): Int = sessionNetworkDataSource.refreshToken()

    override suspend fun saveSession(sessionData: SessionData, membershipEnabled: Boolean) {
        userPreferencesStore.saveSession(sessionData, membershipEnabled)
    }

    /**
     * Cookies are removed first, then the stored member. signOut does not call this, so a logout
     * that should also drop the cookies and the member needs both calls.
     */
    override suspend fun clearSession() {
        cookieDataSource.removeFlaggedCookies()
        userPreferencesStore.clearStoredUser()
    }

    override fun getStoredUser(): MembershipData? = userPreferencesStore.getStoredUser()
}

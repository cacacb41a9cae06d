package session2

import app.membership.MembershipData
import com.priritra.landevia.core.session.model.LogoutResponseData
import com.priritra.landevia.core.session.model.SessionData
import com.priritra.landevia.core.session.model.SessionDataModel
import com.priritra.landevia.core.session.model.SignInResponseData

/**
 * The session on the server (sign-in, session data, token refresh, logout) and the member data kept
 * on the device between starts.
 */
interface SessionRepository {
    suspend fun fetchSessionData(): SessionDataModel

    suspend fun signIn(email: String, password: String): SignInResponseData

    suspend fun signOut(): LogoutResponseData

    /** Refreshes the access token; the new token's lifetime in seconds. */
    suspend fun getSessionExpiry(): Int

    suspend fun saveSession(sessionData: SessionData, membershipEnabled: Boolean)

    suspend fun clearSession()

    fun getStoredUser(): MembershipData?
}

/*
 * Contract for session handling: token refresh, session sync and verification, email/password
 * login and logout, plus the login state machine cache.
 */
package session

import app.core.Result
import com.priritra.landevia.core.session.model.SignInResponse
import login.session.LoginStateMachine

interface SessionManager {

    suspend fun refreshToken() : Int

    /**
     * By default sync is refreshSession, unless an implementation overrides it.
     */
    suspend fun syncSessionData() = refreshSession()

    suspend fun refreshSession()

    /**
     * Reports the outcome through the callbacks rather than returning a Result.
     */
    suspend fun loginWithCallbacks(email: String, password: String, pageSiteGroup: String?, successCallback: (Boolean) -> Unit, errorCallback: (Throwable) -> Unit)

    suspend fun loginWithEmailAndPassword(email: String, password: String, pageSiteGroup: String?, isRefreshSessionAutomated: Boolean = false): Result<SignInResponse>

    suspend fun verifySession()

    /**
     * By default logout renews the session; endSession forwards its flag unchanged.
     */
    suspend fun logout(renewSession: Boolean = true)

    /** Ends the session, as the account overview names the logout. */
    suspend fun endSession(renewSession: Boolean) = logout(renewSession)

    fun getSessionCache(): LoginStateMachine
}

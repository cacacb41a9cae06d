/*
 * Manages the app's login session by running a login state machine and driving its follow-up work:
 * sign-in, logout with a cookie reset, and session refresh from the backend. Each state that
 * dispatchEvent gets back from the machine triggers the next step, so verification, known-user
 * login, retries and refreshes chain through one another. Refreshes are queued in
 * pendingRefreshActions and drained by whichever caller holds the mutex. Credentials in the
 * CredentialStore, the logged-in flag in SessionHolder and the access-token cookie together decide
 * whether a stored user is logged in again or the local session is cleared.
 */
package app.session

import android.webkit.CookieManager
import com.priritra.landevia.core.remote.config.manager.UrlProvider
import com.priritra.landevia.core.session.model.SessionData
import com.priritra.landevia.core.session.model.SignInRequest
import com.priritra.landevia.core.session.model.SignInResponse
import com.priritra.landevia.core.web.WebViewInitializer
import app.core.Result
import app.auth.credentials.CredentialStore
import com.priritra.landevia.core.exception.UnauthorizedException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext
import logging.ErrorLogger
import login.session.LoginEvent
import login.session.LoginState
import login.session.LoginStateMachine
import app.norvarex.NorvaRexFacade
import okhttp3.Cookie
import session.SessionHolder
import session.SessionManager
import tracking.TrackingManager
import app.session.usecase.GetItemCountUseCase
import app.session.usecase.GetSessionDataUseCase
import app.session.usecase.LoginUseCase
import app.session.usecase.LogoutUseCase
import app.useragent.UserAgent
import app.validation.error.ValidationException

class SessionManagerImpl(
    private val urlProvider: UrlProvider,
    private val getSessionDataUseCase: GetSessionDataUseCase,
    private val loginUseCase: LoginUseCase,
    private val logoutUseCase: LogoutUseCase,
    private val refreshTokenUseCase: GetItemCountUseCase,
    private val trackingManager: TrackingManager,
    private val session: SessionHolder,
    private val userAgent: UserAgent,
    private val encryptedCredentials: CredentialStore,
) : SessionManager {
    /**
     * The single state machine that getSessionCache exposes; every state update and event in this
     * class goes through it.
     */
    private var state = LoginStateMachine()
    /**
     * Held only while a caller drains pendingRefreshActions; it is taken with tryLock, so a second
     * caller never waits on it.
     */
    private val mutex = Mutex()
    /**
     * Guarded by synchronizing on the list itself, because callers on different threads add and
     * remove entries while another caller may be draining it.
     */
    private val pendingRefreshActions = mutableListOf<suspend () -> Unit>()

    init {
        // Installs the baseline WebView cookies when the manager is built; logout installs them
        // again after it wipes the cookie store.
        WebViewInitializer.setCookies(urlProvider, userAgent)
    }

    override fun getSessionCache(): LoginStateMachine = state

    override suspend fun refreshToken(): Int {
        return refreshTokenUseCase.execute()
    }

    override suspend fun loginWithEmailAndPassword(
        email: String,
        password: String,
        pageSiteGroup: String?,
        isRefreshSessionAutomated: Boolean
    ): Result<SignInResponse> {
        NorvaRexFacade.setContactEmail(email)
        val request = SignInRequest(email, password)
        val response = loginUseCase.execute(request)
        // On success, credentials are saved for later automatic logins, and a refresh starts only
        // for manual logins. An UnauthorizedException is returned without a logout or error
        // tracking, while any other error logs the user out first.
        when (response) {
            is Result.Success -> {
                trackingManager.trackUserLogin(email, response.data.customerId)
                trackingManager.trackUserId(response.data.customerNumber)
                encryptedCredentials.saveCredentials(email, password)
                if (isRefreshSessionAutomated) {
                    return response
                }
                refreshSession()
            }
            is Result.Error -> {
                if (response.error is UnauthorizedException) {
                    return response
                }
                logout()
                // Prefers the "globalError" entry of a ValidationException's error map and falls
                // back to the throwable's message; a missing value is tracked as the literal
                // "null".
                val error = (response.error as? ValidationException)?.errors?.get("globalError") ?: response.error.message
                trackingManager.trackErrorWithGroup(error ?: "null", error ?: "null", pageSiteGroup)
            }
        }
        return response
    }

    override suspend fun logout(renewSession: Boolean) {
        val response = logoutUseCase.execute()
        // If the backend still reports a logged-in user, nothing local is cleared: credentials and
        // cookies stay as they were.
        if (response.isLoggedIn) {
            ErrorLogger.logWarning("Logout failed, user is still logged in.")
            return
        }
        val cookieManager = CookieManager.getInstance()
        encryptedCredentials.clearCredentials()
        val cookiesForProduct = cookieManager.getCookie(urlProvider.baseUrl)
        val productCookies = mutableListOf<Cookie>()
        // Product history cookies survive the logout and are restored after the cookie reset
        for (cookie in cookiesForProduct!!.split(";")) {
            // Keeps any "name=value" pair whose text contains ca_productHistory, in its name or
            // its value, rebuilt as a cookie on the configured domain; pairs without "=" are
            // dropped.
            if (cookie.contains("ca_productHistory")) {
                val cookieValue = cookie.trim().split("=")
                if (cookieValue.size > 1) {
                    productCookies.add(Cookie.Builder()
                        .domain(urlProvider.domain)
                        .name(cookieValue[0].trim())
                        .value(cookieValue[1].trim()).build())
                }
            }
        }
        // Wipe first, then reinstall the baseline cookies, then restore the saved product cookies,
        // so the restored ones are not lost in the wipe; flush persists the result.
        cookieManager.removeAllCookie()
        NorvaRexFacade.resetIfReady()
        // A plain logout also clears the push token and stops here, while renewSession starts
        // verification again.
        if (!renewSession) {
            NorvaRexFacade.clearPushToken()
        }
        WebViewInitializer.setCookies(urlProvider, userAgent)
        for (cookie in productCookies) {
            cookieManager.setCookie(urlProvider.baseUrl, cookie.toString())
        }
        cookieManager.flush()
        if (!renewSession) {
            return
        }
        verifySession()
    }

    override suspend fun refreshSession() {
        // Adds a refresh only when the queue is empty, so repeated requests collapse into one
        // pending refresh.
        synchronized(pendingRefreshActions) {
            if (pendingRefreshActions.isEmpty()) {
                pendingRefreshActions.add { performRefreshSession() }
            }
        }
        // A refresh already in progress drains the queued actions
        while (mutex.tryLock()) {
            try {
                while (true) {
                    val action = synchronized(pendingRefreshActions) {
                        pendingRefreshActions.removeFirstOrNull()
                    } ?: break
                    action.invoke()
                }
            } finally {
                mutex.unlock()
            }
            // Re-checks after unlocking. A refresh that is nested inside performRefreshSession
            // finds the mutex held, enqueues itself and returns, and this loop then takes the lock
            // again and runs it.
            if (synchronized(pendingRefreshActions) { pendingRefreshActions.isEmpty() }) {
                break
            }
        }
    }

    override suspend fun verifySession() {
        // Enters the verify state before dispatching, so the event is applied from
        // VerifySessionState; with no stored credentials the contact email is cleared first.
        getSessionCache().updateState(LoginState.VerifySessionState)
        when {
            encryptedCredentials.hasSavedCredentials() -> {
                dispatchEvent(LoginEvent.CredentialsAvailable)
            }
            else -> {
                resetTracking()
                dispatchEvent(LoginEvent.CredentialsNotAvailable)
            }
        }
    }

    override suspend fun loginWithCallbacks(
        email: String,
        password: String,
        pageSiteGroup: String?,
        onSuccess: (Boolean) -> Unit,
        onError: (Throwable) -> Unit
    ) {
        // onSuccess receives the response's success flag, and onError receives the throwable from
        // the error result.
        when (val result = loginWithEmailAndPassword(email, password, pageSiteGroup)) {
            is Result.Success -> onSuccess(result.data.success)
            is Result.Error -> onError(result.error)
        }
    }

    /**
     * Saved credentials without a logged-in session trigger a logout. With no saved credentials
     * and a session still marked logged in, the session data is replaced by an empty SessionData
     * on the Main dispatcher.
     */
    private suspend fun checkAndLogoutIfNeeded() {
        if (shouldRefreshSession()) {
            logout()
        }
        if (encryptedCredentials.hasSavedCredentials() || !session.sessionData.isLoggedIn) {
            return
        }
        withContext(Dispatchers.Main) {
            session.setSessionData(SessionData())
        }
    }

    /**
     * True only when both signals are absent. For example, an access-token cookie with isLoggedIn
     * false gives false, so loginKnownUser dispatches UpdateSession instead of logging in.
     */
    private fun shouldLogout(): Boolean {
        val isLoggedIn = session.sessionData.isLoggedIn
        return !hasAccessTokenCookie() && !isLoggedIn
    }

    private fun shouldRefreshSession(): Boolean {
        return encryptedCredentials.hasSavedCredentials() && !session.sessionData.isLoggedIn
    }

    private suspend fun handleFailedSession(error: Throwable) {
        checkAndLogoutIfNeeded()
        ErrorLogger.log("SessionData sync exception: $error.")
        dispatchEvent(LoginEvent.FinishVerifyingSession)
    }

    /**
     * Maps the state the machine returns to its follow-up call; any state not listed here ends the
     * chain.
     */
    private suspend fun dispatchEvent(event: LoginEvent) {
        val newState = getSessionCache().sendEvent(event)
        when {
            newState is LoginState.VerifySessionState -> {
                verifySession()
            }
            newState is LoginState.LoginKnownUserState -> {
                loginKnownUser(0)
            }
            newState is LoginState.SessionRefreshState -> {
                refreshSession()
            }
            newState is LoginState.LoginSuccessState -> {
                refreshSession()
            }
            newState is LoginState.LoginErrorState -> {
                refreshSession()
            }
            newState is LoginState.LoginRetryState -> {
                retryLoginOnError(newState.retries)
            }
        }
    }

    /**
     * Null data still stores an empty SessionData, but saveSessionData then skips tracking.
     */
    private suspend fun handleSuccessfulSession(sessionData: SessionData?) {
        withContext(Dispatchers.Main) {
            session.setSessionData(sessionData ?: SessionData())
        }
        saveSessionData(sessionData)
        checkAndLogoutIfNeeded()
        ErrorLogger.log("SessionData successfully synced.")
        dispatchEvent(LoginEvent.FinishVerifyingSession)
    }

    private fun hasAccessTokenCookie(): Boolean {
        val cookieManager = CookieManager.getInstance()
        // Splits the WebView cookie header for the base URL into "name=value" pairs and looks for
        // a pair whose name is exactly cxp_access_token.
        val cookiesForProduct = cookieManager.getCookie(urlProvider.baseUrl)

        return cookiesForProduct.split(";")
            .any { it.trim().split("=")[0].trim() == "cxp_access_token" }
    }

    /**
     * Passes true for isRefreshSessionAutomated so the login itself starts no refresh, and leaves
     * the next step to the event dispatched here. On failure the incremented retry count travels
     * inside LoginError and comes back through LoginRetryState.
     */
    private suspend fun loginKnownUser(retries: Int) {
        val email = encryptedCredentials.getLastUsedEmail()
        val password = encryptedCredentials.getLastUsedPassword()
        if (!shouldLogout()) {
            dispatchEvent(LoginEvent.UpdateSession)
            return
        }
        val loginResult = loginWithEmailAndPassword(email, password, null, true)
        when (loginResult) {
            is Result.Success -> {
                dispatchEvent(LoginEvent.LoginSuccess)
            }
            is Result.Error -> {
                ErrorLogger.logException(loginResult.error)
                dispatchEvent(LoginEvent.LoginError(loginResult.error, retries + 1))
            }
        }
    }

    private suspend fun performRefreshSession() {
        // Marks the refresh state before fetching, then hands the result to the success or failure
        // handler, which both finish by dispatching FinishVerifyingSession.
        getSessionCache().updateState(LoginState.SessionRefreshState)
        when (val result = getSessionDataUseCase.execute()) {
            is Result.Success -> handleSuccessfulSession(result.data)
            is Result.Error -> handleFailedSession(result.error)
        }
    }

    private fun retryLoginOnError(retries: Int) {
        // Blocks the calling thread until the retried login, along with any events it dispatches,
        // has finished.
        runBlocking {
            loginKnownUser(retries)
        }
    }

    private fun saveSessionData(sessionData: SessionData?) {
        when {
            sessionData == null -> return
            else -> trackingManager.trackSessionData(sessionData)
        }
    }

    private fun resetTracking() {
        NorvaRexFacade.setContactEmail(null)
    }
}

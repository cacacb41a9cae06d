/*
 * Adapts SessionManager to AuthManager, resolving it through dagger.Lazy only when first used.
 * Token refresh suspends on IO and returns the manager's result, while logout is launched
 * fire-and-forget in the injected scope.
 */
package session

import auth.AuthManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SessionAuthManager(
    private val sessionManager: dagger.Lazy<SessionManager>,
    private val coroutineScope: CoroutineScope
) : AuthManager {

    override suspend fun refreshToken() = withContext(Dispatchers.IO) {
        sessionManager.get().refreshToken()
    }

    override fun logout() {
        coroutineScope.launch(Dispatchers.IO) {
            sessionManager.get().logout()
        }
    }
}

/*
 * Runs TokenAuthenticator as the first interceptor of an OkHttp client. The last interceptor is
 * Server, which ends the chain without any network call. Server returns 401 until FakeAuthManager
 * has counted a refresh and no logout, and 200 after that. FakeAuthManager's counters and Server's
 * path list show how often the request went out and whether a refresh or a logout ran.
 */
package auth

import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test

/** The token refresh on 401, against a server played by the last interceptor of the client. */
class TokenAuthenticatorTest {

    /**
     * refreshToken always returns the lifetime given here: 1800 in the success test and 0 in the
     * refused one.
     */
    private class FakeAuthManager(private val lifetime: Int) : AuthManager {
        var refreshes = 0
        var logouts = 0
        override suspend fun refreshToken(): Int {
            refreshes++
            return lifetime
        }

        override fun logout() {
            logouts++
        }
    }

    /** Answers 401 until the token was refreshed, then 200. */
    private class Server(private val authManager: FakeAuthManager) : Interceptor {
        /**
         * Each request that reaches Server adds its encoded path here, in order, so a retry
         * appears twice.
         */
        val paths = mutableListOf<String>()
        override fun intercept(chain: Interceptor.Chain): Response {
            paths += chain.request().url.encodedPath
            // With one refresh and no logout the code is 200; any logout forces 401, even after a
            // refresh.
            val code = if (authManager.refreshes > 0 && authManager.logouts == 0) 200 else 401
            // Server builds the response itself and never calls chain.proceed, so no connection is
            // made.
            return Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(code).message("")
                .body("{}".toResponseBody("application/json".toMediaType())).build()
        }
    }

    /**
     * A new client is built for each call. Interceptors run in the order they are added, so
     * TokenAuthenticator sees each response that Server returns.
     */
    private fun call(authManager: FakeAuthManager, server: Server, path: String): Int =
        OkHttpClient.Builder().addInterceptor(TokenAuthenticator(authManager)).addInterceptor(server).build()
            .newCall(Request.Builder().url("http://localhost$path").build()).execute().use { it.code }

    private val sessionPath = "/api/mobile/v2/countries/de/languages/de/account/session"

    @Test
    fun anExpiredTokenIsRefreshedAndTheRequestSentAgain() {
        val authManager = FakeAuthManager(lifetime = 1800)
        val server = Server(authManager)

        assertEquals(200, call(authManager, server, sessionPath))
        // Two identical paths are logged: the first request got 401, and after one refresh it was
        // sent again and got 200.
        assertEquals(listOf(sessionPath, sessionPath), server.paths)
        assertEquals(1, authManager.refreshes)
        assertEquals(0, authManager.logouts)
    }

    @Test
    fun aRefusedRefreshEndsTheSessionAndTheRefreshRequestItselfIsNotRefreshed() {
        val authManager = FakeAuthManager(lifetime = 0)
        val server = Server(authManager)

        // A lifetime of 0 counts as a refused refresh and leads to one logout. Server then keeps
        // answering 401, which is the final code.
        assertEquals(401, call(authManager, server, sessionPath))
        assertEquals(1, authManager.logouts)

        // The refresh path itself gets 401, but refreshes stays at 1, so no refresh is attempted
        // for it.
        assertEquals(401, call(authManager, server, "/api/mobile/v2/countries/de/languages/de/account/token/refresh"))
        assertEquals(1, authManager.refreshes)
    }
}

package auth

import app.session.api.RefreshTokenApiService
import kotlinx.coroutines.runBlocking
import logging.ErrorLogger
import okhttp3.Interceptor
import okhttp3.Response

/**
 * An answer 401 (the access token ran out) makes one token refresh, after which the request is sent
 * again with the renewed cookies. A refresh that fails ends the session and hands the 401 on. The
 * refresh request itself is passed through, so it can't loop.
 */
class TokenAuthenticator(private val authManager: AuthManager) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)
        if (response.code != 401 || request.url.encodedPath.endsWith(REFRESH_PATH_END)) {
            return response
        }
        val lifetime = try {
            runBlocking { authManager.refreshToken() }
        } catch (e: Exception) {
            ErrorLogger.log("Token refresh failed: $e")
            0
        }
        if (lifetime <= 0) {
            authManager.logout()
            return response
        }
        response.close()
        return chain.proceed(request)
    }

    private companion object {
        val REFRESH_PATH_END = RefreshTokenApiService.REFRESH_TOKEN_PATH.substringAfterLast("}")
    }
}

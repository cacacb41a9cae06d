package auth

/**
 * What the token authenticator asks of the session: a new access token (its lifetime in seconds,
 * 0 when none was given), or the end of the session.
 */
interface AuthManager {
    suspend fun refreshToken(): Int

    fun logout()
}

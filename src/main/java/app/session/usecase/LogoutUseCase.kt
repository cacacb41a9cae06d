/*
 * Signs out through the session repository and returns its LogoutResponseData directly, so any
 * exception reaches the caller.
 */
package app.session.usecase

import com.priritra.landevia.core.session.model.LogoutResponseData
import javax.inject.Inject
import session2.SessionRepository

class LogoutUseCase @Inject constructor(private val repository: SessionRepository) {
    suspend fun execute() : LogoutResponseData {
        return repository.signOut()
    }
}

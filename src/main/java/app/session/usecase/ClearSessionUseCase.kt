/*
 * Clears the stored session by delegating straight to the session repository, adding nothing.
 */
package app.session.usecase

import javax.inject.Inject
import session2.SessionRepository

class ClearSessionUseCase @Inject constructor(private val repository: SessionRepository) {
    suspend fun execute() {
        repository.clearSession()
    }
}

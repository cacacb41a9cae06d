/*
 * Returns the Int the session repository gives from getSessionExpiry, unchanged and unwrapped.
 */
package app.session.usecase

import javax.inject.Inject
import session2.SessionRepository

class GetItemCountUseCase @Inject constructor(private val repository: SessionRepository) {
    suspend fun execute(): Int {
        return repository.getSessionExpiry()
    }
}

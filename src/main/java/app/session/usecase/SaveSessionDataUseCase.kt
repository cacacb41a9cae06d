/*
 * Stores the given session data with its membership-enabled flag by passing both straight to the
 * repository's saveSession.
 */
package app.session.usecase

import com.priritra.landevia.core.session.model.SessionData
import javax.inject.Inject
import session2.SessionRepository

class SaveSessionDataUseCase @Inject constructor(private val repository: SessionRepository) {
    suspend fun execute(sessionData: SessionData, membershipEnabled: Boolean) {
        repository.saveSession(sessionData, membershipEnabled)
    }
}

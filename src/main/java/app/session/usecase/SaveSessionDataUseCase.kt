package app.session.usecase

import com.priritra.landevia.core.session.model.SessionData
import session2.SessionRepository

class SaveSessionDataUseCase (private val repository: SessionRepository) {
    /**
     * The membership flag is passed through to the repository unchanged.
     */
    suspend fun execute(sessionData: SessionData, membershipEnabled: Boolean) {
        repository.saveSession(sessionData, membershipEnabled)
    }
}

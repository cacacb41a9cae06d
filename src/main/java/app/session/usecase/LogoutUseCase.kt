package app.session.usecase

import com.priritra.landevia.core.session.model.LogoutResponseData
import session2.SessionRepository

class LogoutUseCase(private val repository: SessionRepository) {
    /**
     * Nothing is caught here, so signOut failures reach the caller.
     */
    suspend fun execute() : LogoutResponseData {
        return repository.signOut()
    }
}

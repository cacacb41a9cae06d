package app.session.usecase

import session2.SessionRepository

class ClearSessionUseCase (private val repository: SessionRepository) {
    /**
     * Suspends until the repository finishes, and its failures reach the caller.
     */
    suspend fun execute() {
        repository.clearSession()
    }
}

package app.session.usecase

import session2.SessionRepository

class GetItemCountUseCase(private val repository: SessionRepository) {
    /**
     * Nothing is caught here, so repository failures reach the caller.
     */
    suspend fun execute(): Int {
        return repository.getSessionExpiry()
    }
}

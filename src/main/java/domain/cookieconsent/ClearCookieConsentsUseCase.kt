package domain.cookieconsent

import tracking.TrackingRepository

/**
 * Not a UseCase subclass, so callers invoke the suspending clear directly.
 */
class ClearCookieConsentsUseCase(
    private val repository: TrackingRepository
)  {

    suspend fun clear() {
        repository.clearCookieConsents()
    }
}

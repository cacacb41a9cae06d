package domain.cookieconsent

import app.usecase.UseCase
import tracking.TrackingRepository

class AcceptAllCookieConsentsUseCase(private val repository: TrackingRepository) : UseCase<Unit, Boolean>() {

    /**
     * Never returns false; anything thrown by acceptAll is not caught here.
     */
    override suspend fun doExecute(params: Unit): Boolean {
        repository.acceptAll()
        return true
    }
}

/*
 * Marks every cookie consent as accepted through the tracking repository and always reports true.
 */
package domain.cookieconsent

import app.usecase.UseCase
import tracking.TrackingRepository
import javax.inject.Inject

class AcceptAllCookieConsentsUseCase @Inject constructor(private val repository: TrackingRepository) : UseCase<Unit, Boolean>() {

    override suspend fun doExecute(params: Unit): Boolean {
        repository.acceptAll()
        return true
    }

    /**
     * Exceptions from acceptAll propagate, so false is never returned.
     */
    suspend operator fun invoke() = doExecute(Unit)
}

/*
 * Wipes the stored cookie consents via the tracking repository; invoke lets callers use the
 * instance as a function.
 */
package domain.cookieconsent

import tracking.TrackingRepository
import javax.inject.Inject

class ClearCookieConsentsUseCase @Inject constructor(
    private val repository: TrackingRepository
)  {

    suspend fun clear() {
        repository.clearCookieConsents()
    }

    suspend operator fun invoke() = clear()
}

/*
 * Passes the repository's cookie consent text through unchanged; it has no @Inject constructor or
 * invoke operator.
 */
package domain.cookieconsent

import app.usecase.UseCase
import tracking.TrackingRepository

class GetCookieConsentTextUseCase(private val repository: TrackingRepository) :
    UseCase<Unit, String>() {

    override suspend fun doExecute(params: Unit): String {
        return repository.getCookieConsentText()
    }
}

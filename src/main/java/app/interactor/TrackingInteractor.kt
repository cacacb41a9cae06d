/*
 * Loads a String through GetCookieConsentTextUseCase, which is built from the tracking repository
 * on each call. The onSuccess and onError callbacks are wrapped in CoroutineCallbacks.
 */
package app.interactor

import app.account.AccountRepository
import com.priritra.landevia.core.remote.config.manager.ConfigurationManager
import domain.cookieconsent.GetCookieConsentTextUseCase
import app.usecase.CoroutineCallbacks
import tracking.TrackingRepository
import javax.inject.Inject

class TrackingInteractor @Inject constructor(
        private val repository: AccountRepository,
        private val trackingRepository: TrackingRepository,
        private val configurationManager: ConfigurationManager
) {
    fun loadTrackingId(
            onSuccess: (String) -> Unit,
            onError: (Throwable) -> Unit
    ) {
        GetCookieConsentTextUseCase(trackingRepository).execute(Unit, CoroutineCallbacks(onSuccess, onError))
    }
}

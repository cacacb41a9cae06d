/*
 * Runs the cookie consent use cases against one tracking repository. Each call builds its use case
 * anew, passes the input on and wraps the caller's success and error callbacks. Only the reset is
 * a suspend function without a result, while every other method reports through callbacks. Saving
 * and listing settings each build a CookieConsentViewModelMapper, so both directions use that
 * mapper class.
 */
package app.interactor

import com.priritra.landevia.domain.models.cookieconsent.CookieConsentSettingViewModel
import com.priritra.landevia.domain.models.cookieconsent.CookieConsentTranslationsViewModel
import com.priritra.landevia.domain.models.cookieconsent.CookieConsentViewModelMapper
import domain.cookieconsent.AcceptAllCookieConsentsUseCase
import domain.cookieconsent.AcceptSelectedCookieConsentsUseCase
import domain.cookieconsent.ClearCookieConsentsUseCase
import domain.cookieconsent.DownloadCookieConsentsUseCase
import domain.cookieconsent.LoadCookieConsentsUseCase
import app.usecase.CoroutineCallbacks
import tracking.TrackingRepository
import javax.inject.Inject

class CookieConsentInteractor @Inject constructor(private val repository: TrackingRepository) {

    fun loadCookieConsentSettings(
        onSuccess: (Boolean) -> Unit,
        onError: (Throwable) -> Unit
    ) {
        // The Boolean result of AcceptAllCookieConsentsUseCase is what reaches onSuccess.
        AcceptAllCookieConsentsUseCase(repository).execute(Unit, CoroutineCallbacks(onSuccess, onError))
    }

    suspend fun resetCookieConsent() {
        // Must be called from a coroutine, and an exception thrown by clear propagates to the
        // caller rather than to a callback.
        ClearCookieConsentsUseCase(repository).clear()
    }

    fun saveCookieConsentSettings(
        model: List<CookieConsentSettingViewModel>,
        onSuccess: (Boolean) -> Unit,
        onError: (Throwable) -> Unit
    ) {
        AcceptSelectedCookieConsentsUseCase(repository, CookieConsentViewModelMapper()).execute(model, CoroutineCallbacks(onSuccess, onError))
    }

    fun loadCookieConsentTranslations(
        onSuccess: (CookieConsentTranslationsViewModel) -> Unit,
        onError: (Throwable) -> Unit
    ) {
        DownloadCookieConsentsUseCase(repository).execute(Unit, CoroutineCallbacks(onSuccess, onError))
    }

    fun loadCookieConsentSettingsList(
        onSuccess: (List<CookieConsentSettingViewModel>) -> Unit,
        onError: (Throwable) -> Unit
    ) {
        LoadCookieConsentsUseCase(repository, CookieConsentViewModelMapper()).execute(Unit, CoroutineCallbacks(onSuccess, onError))
    }
}

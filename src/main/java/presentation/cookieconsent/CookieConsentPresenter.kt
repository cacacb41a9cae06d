/*
 * Drives the cookie consent screen by calling the interactor for translations and setting lists,
 * then passing results or errors to the attached view. It saves consent either for all settings or
 * for a chosen list. After a save succeeds, it marks tracking ready, notifies the view and runs
 * resetCookieConsent on the IO dispatcher in the injected scope.
 */
package presentation.cookieconsent

import app.interactor.CookieConsentInteractor
import app.mvp.BasePresenter
import com.priritra.landevia.domain.models.cookieconsent.CookieConsentSettingViewModel
import com.priritra.landevia.view.usecases.cookieconsent.CookieConsentView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import tracking.TrackingManager
import javax.inject.Inject

class CookieConsentPresenter @Inject constructor(private val cookieConsentInteractor: CookieConsentInteractor, private val trackingManager: TrackingManager,
                             private val coroutineScope: CoroutineScope) :
    BasePresenter<CookieConsentView>() {

    override fun onDestroy() {
        // Once this scope is cancelled, later launches in it do not run their reset work.
        coroutineScope.cancel()
    }

    fun acceptAll() {
        cookieConsentInteractor.loadCookieConsentSettings({
            trackingManager.markReady()
            view?.onCookieConsentSaved()
            coroutineScope.launch(Dispatchers.IO) {
                cookieConsentInteractor.resetCookieConsent()
            }
        }, {
            // A failure is only printed, and the view is not shown an error.
            it.printStackTrace()
        })
    }

    fun acceptSelected(model: List<CookieConsentSettingViewModel>) {
        cookieConsentInteractor.saveCookieConsentSettings(model, {
            trackingManager.markReady()
            view?.onCookieConsentSaved()
            coroutineScope.launch(Dispatchers.IO) {
                cookieConsentInteractor.resetCookieConsent()
            }
        }, {
            it.printStackTrace()
        })
    }

    fun loadTranslations() {
        cookieConsentInteractor.loadCookieConsentTranslations({
            view?.showTranslations(it)
        }, {
            view?.showError(it)
        })
    }

    fun loadCookieConsentSettings() {
        // This runs in GlobalScope rather than the injected scope, so cancelling in onDestroy does
        // not stop it.
        GlobalScope.launch(Dispatchers.Main) {
            cookieConsentInteractor.loadCookieConsentSettingsList({
                view?.showCookieConsentSettings(it)
            }, {
                view?.showError(it)
            })
        }
    }
}

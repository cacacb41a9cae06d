/*
 * Loads a URL into the attached web view with a consent value added, using a tracking ID that the
 * interactor delivers through a success or an error callback. On success, a URL that already
 * contains "otConsentString" gets that parameter replaced in place, and any other URL goes through
 * appendQueryParam. On error, the URL is loaded unchanged.
 */
package app.consent2

import app.interactor.TrackingInteractor
import app.presenter.BaseScreen
import app.util.appendQueryParam
import app.view.traversal.WebViewContract as MvpView
import logging.ErrorLogger
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import javax.inject.Inject

class UrlConsentAppender @Inject constructor(private val interactor: TrackingInteractor) : BaseScreen<MvpView>() {
    fun prepareUrl(url: String?, additionalHttpHeaders: Map<String, String>?) {
        ErrorLogger.debug("#performance : prepareUrl $url add Cookie Consent")
        // Both callbacks read view when they run, so if no view is attached at that moment nothing
        // is loaded. A null url takes the else branch, and the view is then given null.
        interactor.loadTrackingId(
            { consentId ->
                if (url?.contains("otConsentString") == true) {
                    view?.loadUrlWithHeaders(appendConsent(url.toString(), consentId), additionalHttpHeaders)
                } else {
                    view?.loadUrlWithHeaders(url?.appendQueryParam(consentId), additionalHttpHeaders)
                }
            },
            { e ->
                e.printStackTrace()
                view?.loadUrlWithHeaders(url, additionalHttpHeaders)
            }
        )
    }

    private fun appendConsent(url: String, consent: String): String {
        val existingConsent = url.toHttpUrlOrNull()?.queryParameter("otConsentString") ?: ""
        return url.replace("otConsentString=$existingConsent", consent)
    }
}

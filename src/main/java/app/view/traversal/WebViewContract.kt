package app.view.traversal

import android.view.View
import app.presenter.WebViewMvpView

/**
 * A web view as the view of the presenter that prepares its URLs (UrlConsentAppender): the prepared
 * URL comes back to be loaded with its headers.
 */
interface WebViewContract : WebViewMvpView {
    fun loadUrlWithHeaders(url: String?, headers: Map<String, String>?)

    fun createView(): View
}

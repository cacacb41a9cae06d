/*
 * Web view contract that adds loading a URL with optional extra headers.
 */
package webview2

import app.presenter.WebViewMvpView

interface MvpView : WebViewMvpView {
    fun loadUrl(url: String?, additionalHttpHeaders: Map<String, String>?)
}

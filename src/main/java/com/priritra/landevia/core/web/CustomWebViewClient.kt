/*
 * Passes WebView page events to one WebViewListener and filters navigation. Lifecycle and error
 * callbacks are logged and forwarded. Link loading handles deep-link schemes and mailto links here
 * first, then asks the listener. History updates are checked against the listener and a set of
 * URLs already allowed, and a refused URL is undone with goBack. With no listener set, callbacks
 * are only logged and the override checks return false.
 */
package com.priritra.landevia.core.web

import android.graphics.Bitmap
import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import com.priritra.landevia.core.remote.config.featureflags.FeatureFlagProvider
import com.priritra.landevia.core.remote.config.manager.UrlProvider
import app.events.EventBus
import events.MailtoEvent
import javax.inject.Inject
import logging.ErrorLogger

class CustomWebViewClient @Inject constructor(
    private val urlProvider: UrlProvider,
    private val featureFlagProvider: FeatureFlagProvider
) : WebViewClient() {
    companion object

    @set:JvmName("assignListener")
    private var listener: WebViewListener? = null

    /**
     * URLs that have already passed the check, so repeat visits skip the listener; the first URL
     * seen is accepted without asking.
     */
    private var visitedUrls: MutableSet<String> = emptySet<String>().toMutableSet()

    override fun onLoadResource(view: WebView?, url: String?) {
        ErrorLogger.instance.debug("  ---- Loading: $url")
        listener?.onLoadResource(url)
        super.onLoadResource(view, url)
    }

    override fun onPageCommitVisible(view: WebView?, url: String?) {
        super.onPageCommitVisible(view, url)
        ErrorLogger.instance.info("#performance : onPageCommitVisible $url")
        listener?.onPageCommitVisible(url = url)
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        // The style is added only after the page has finished, when document.head exists.
        if (featureFlagProvider.shouldHideLeftIslandInCheckout()) {
            injectStyle(view)
        }
        listener?.onPageFinished(url)
        ErrorLogger.instance.info("  +++ PAGE FINISHED: $url")
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        ErrorLogger.instance.info("  +++ PAGE STARTED: $url")
        listener?.onPageStarted(url)
    }

    @Deprecated("Deprecated in Java")
    override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
        listener?.onReceivedError(failingUrl, WebError(errorCode, description.orEmpty()))
    }

    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
        // Cancelling aborts the load. The listener gets the primary SSL error, or 0 when error is
        // null.
        handler?.cancel()
        listener?.onReceivedSslError(error?.url, WebError(error?.primaryError ?: 0, error?.toString().orEmpty()))
    }

    @Deprecated("Deprecated in Java")
    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        if (handleMailto(url)) return true
        return listener?.shouldOverrideUrl(url) ?: false
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        // Returning true stops the WebView from loading these schemes; nothing else is done with
        // them here.
        if (isDeepLink(request?.url.toString())) return true
        // Loads without a user gesture, such as redirects, are left to the WebView and the
        // listener is not asked.
        if (request?.hasGesture() == false) return false
        val url = request?.url?.toString()
        if (handleMailto(url)) return true
        return listener?.shouldOverrideRequest(request) ?: return false
    }

    override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? {
        ErrorLogger.instance.debug("  ---- Intercept Request for: ${request?.url?.toString()}")
        return super.shouldInterceptRequest(view, request)
    }

    override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
        // Contains is a substring test, so any URL holding the domain text counts as on-domain and
        // falls through to the checks below.
        if (url != null && !url.contains(urlProvider.domain) && listener?.shouldOverrideUrl(url) == true) {
            view?.goBack()
            return
        }
        if (visitedUrls.contains(url)) {
            super.doUpdateVisitedHistory(view, url, isReload)
            return
        }
        if (visitedUrls.isEmpty()) {
            url?.also { visitedUrls.add(it) }
            super.doUpdateVisitedHistory(view, url, isReload)
            return
        }
        // After the first URL "a" is recorded, a visit to "b" asks the listener. True goes back;
        // false records "b" so later visits pass straight through.
        if (listener?.shouldOverrideUrl(url) == true) {
            view?.goBack()
        } else {
            url?.also { visitedUrls.add(it) }
            super.doUpdateVisitedHistory(view, url, isReload)
        }
    }

    fun setListener(_listener: WebViewListener?) {
        listener = _listener
    }

    fun clearListener() {
        listener = null
    }

    private fun isDeepLink(url: String) =
        url.contains("ideal://") || url.contains("moneyougonl://")

    private fun handleMailto(url: String?): Boolean =
        if (url != null && url.startsWith("mailto:")) {
            EventBus.instance.post(MailtoEvent(url))
            true
        } else {
            false
        }

    /**
     * Appends a style rule that hides elements with class island-left; the null callback discards
     * the script's result.
     */
    private fun injectStyle(view: WebView?) = view?.evaluateJavascript(
        "var style = document.createElement('style');" +
                " style.innerHTML = '" +
                ".island-left{display:none;}" +
                "'; document.head.appendChild(style);", null
    )
}

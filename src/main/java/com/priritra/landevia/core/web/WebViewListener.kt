/*
 * Receives the events CustomWebViewClient forwards. In the two should-methods, true stops the
 * WebView from loading the URL, or triggers goBack during history updates, and false lets it load.
 */
package com.priritra.landevia.core.web

import android.webkit.WebResourceRequest

interface WebViewListener {
    fun onPageStarted(url: String?)
    fun onPageFinished(url: String?)
    fun onReceivedError(url: String?, error: WebError)
    fun onReceivedSslError(url: String?, error: WebError)
    fun onLoadResource(url: String?)
    fun onPageCommitVisible(url: String?)

    fun shouldOverrideRequest(request: WebResourceRequest?): Boolean

    fun shouldOverrideUrl(url: String?): Boolean
}

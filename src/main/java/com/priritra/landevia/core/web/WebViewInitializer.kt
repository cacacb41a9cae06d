/*
 * Sets up a WebView with cookies, clients, JavaScript settings, download handling, the analytics
 * bridge and the Adjust web bridge. Cookies are enabled before setCookies writes them, and flush
 * then saves them to storage. JavaScript must be on for the bridges and for the scripts run by the
 * download handler and CustomWebViewClient.
 */
package com.priritra.landevia.core.web

import android.annotation.SuppressLint
import android.app.Application
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebView
import com.adjust.sdk.webbridge.AdjustBridge
import com.priritra.landevia.R
import com.priritra.landevia.core.remote.config.manager.UrlProvider
import download.BlobScriptBuilder
import download.DataUrlSaver
import app.events.EventBus
import java.net.URLEncoder
import java.util.Locale
import logging.ErrorLogger
import app.ui.ButtonStyle
import app.ui.MessageContent
import app.snackbar.SnackBarGravity
import app.useragent.UserAgent

object WebViewInitializer {

    @SuppressLint("SetJavaScriptEnabled")
    fun initWebView(
        webView: WebView,
        webViewClient: CustomWebViewClient,
        urlProvider: UrlProvider,
        webViewListenerImpl: WebViewListener?,
        analyticsWebInterface: AnalyticsWebInterface?,
        userAgent: UserAgent
    ) {
        CookieManager.getInstance().setAcceptCookie(true)
        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true)
        webView.isClickable = true
        webView.webViewClient = webViewClient
        webView.webChromeClient = CustomWebChromeClient()
        // Passing false clears only the in-memory cache and keeps the files on disk.
        webView.clearCache(false)
        ErrorLogger.instance.debug("initWebView: using hardware layer in web view!")
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        webView.settings.apply {
            builtInZoomControls = false
            displayZoomControls = false
            javaScriptEnabled = true
            javaScriptCanOpenWindowsAutomatically = true
            domStorageEnabled = true
            userAgentString = userAgent.toString()
        }
        webView.configureDownloads()
        setCookies(urlProvider, userAgent)
        CookieManager.getInstance().flush()

        // Exposes the object to page script as window.AnalyticsWebInterface; when it is null, the
        // page gets no analytics bridge.
        analyticsWebInterface?.also { it ->
            webView.addJavascriptInterface(it, "AnalyticsWebInterface")
        }

        AdjustBridge.registerAndGetInstance(webView.context.applicationContext as Application, webView)

        AdjustBridge.setWebView(webView)
    }

    /**
     * Writes the app cookies for urlProvider.baseUrl. The user agent is URL-encoded so spaces,
     * slashes and semicolons cannot break the cookie; "A B/1" becomes "A+B%2F1". Case changes use
     * Locale.ROOT so they do not depend on the device language: "nl" becomes "NL" for the display
     * code, and "NL" becomes "nl" for the geo cookie.
     */
    fun setCookies(urlProvider: UrlProvider, userAgent: UserAgent) {

        CookieManager.getInstance().setCookie(
            urlProvider.baseUrl,
            "ca_mobileApp=cxp2025.7.30; path=/"
        )

        CookieManager.getInstance().setCookie(
            urlProvider.baseUrl,
            "ca_mobileAppPlatform=" + URLEncoder.encode(userAgent.toString(), "UTF-8") + "; path=/"
        )

        CookieManager.getInstance().setCookie(
            urlProvider.baseUrl,
            "cxp-country=" + urlProvider.configManager.displayIsoCode.uppercase(Locale.ROOT)
        )

        CookieManager.getInstance().setCookie(
            urlProvider.baseUrl,
            "ca_geoIpLayer=" + urlProvider.configManager.countryIsoCode
                .lowercase(Locale.ROOT) + "; path=/"
        )
    }

    private fun WebView.configureDownloads() {
        // URLs that match neither prefix are ignored. Inside apply, "this" is the URL string and
        // this@configureDownloads is the WebView.
        setDownloadListener { url, userAgent, contentDisposition, mimetype, contentLength ->

            url?.apply {

                // Blob url
                if (startsWith("blob:", true)) {
                    // Only the page that created a blob URL can read it, so a generated script is
                    // run inside the page.
                    val script = BlobScriptBuilder().build(this, mimetype)

                    evaluateJavascript(script, null)
                }


                if (startsWith("data:", true)) {
                    DataUrlSaver().save(url, this@configureDownloads.context)
                    showError()
                }
            }
        }
    }

    /**
     * Posts the download error text on the EventBus as a message shown at the top.
     */
    private fun WebView.showError() {
        val message = this.context.getString(R.string.internet_download_error)
        EventBus.instance.post(
            MessageContent(
                message,
                SnackBarGravity.TOP,
                ButtonStyle.POSITIVE,
                true
            )
        )
    }
}

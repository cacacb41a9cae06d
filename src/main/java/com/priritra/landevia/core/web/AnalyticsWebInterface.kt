/*
 * Lets page JavaScript send analytics: logEvent turns a JSON object into a Bundle with Gson and
 * sends the same name and Bundle to both trackers, while setUserProperty reaches only the first
 * tracker. Page script can call only the methods marked @JavascriptInterface.
 */
package com.priritra.landevia.core.web

import app.tracking3.AnalyticsTracker
import app.tracking3.FacebookEventTracker
import android.content.Context
import android.os.Bundle
import android.webkit.JavascriptInterface
import com.google.gson.Gson
import app.interactor.AppConfigInteractor

class AnalyticsWebInterface(
    private val firebaseAnalytics: AnalyticsTracker,
    private val facebookAnalytics: FacebookEventTracker,
    private val gson: Gson,
    private val context: Context,
    private val mainInteractor: AppConfigInteractor
) {

    private fun log(message: String) {
    }

    /**
     * Malformed JSON makes Gson throw here, so logEvent stops before either tracker sees the
     * event.
     */
    private fun parseBundle(data: String): Bundle {
        return gson.fromJson(data, Bundle::class.java)
    }

    @JavascriptInterface
    fun logEvent(name: String, jsonParams: String) {
        log("logEvent:$name with $jsonParams")

        val bundle = parseBundle(jsonParams)

        firebaseAnalytics.trackBundleEvent(name, bundle)
        facebookAnalytics.logRawEvent(name, bundle)
    }

    @JavascriptInterface
    fun setUserProperty(name: String, value: String?) {
        log("setUserProperty:$name")
        firebaseAnalytics.setUserProperty(name, value)
    }
}

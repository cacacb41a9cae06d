// Stand-in for Adjust's web bridge (com.adjust.sdk.webbridge, adjust-android-webbridge), which no
// registry here serves: only the members the app calls, written from its callers. It hands what the
// pages of a web view report on to Adjust's own SDK (com.adjust.sdk, served).
package com.adjust.sdk.webbridge;

import android.app.Application;
import android.webkit.WebView;

/**
 * Keeps one bridge for the app and the web view it is attached to.
 */
public final class AdjustBridge {

    private static AdjustBridgeInstance instance;

    private AdjustBridge() {
    }

    /**
     * Makes the app's bridge on first use and attaches it to the web view. Adjust's SDK itself is set
     * up by the app, so the application is not needed here.
     */
    public static synchronized AdjustBridgeInstance registerAndGetInstance(Application application, WebView webView) {
        if (instance == null) {
            instance = new AdjustBridgeInstance();
        }
        instance.setWebView(webView);
        return instance;
    }

    /** Attaches the bridge, once registered, to another web view. */
    public static synchronized void setWebView(WebView webView) {
        if (instance != null) {
            instance.setWebView(webView);
        }
    }

    /** Detaches the bridge from its web view and drops it. */
    public static synchronized void unregister() {
        if (instance != null) {
            instance.setWebView(null);
            instance = null;
        }
    }
}

// Stand-in for Adjust's web bridge (com.adjust.sdk.webbridge, adjust-android-webbridge), which no
// registry here serves: only the members the app calls, written from its callers.
package com.adjust.sdk.webbridge;

import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;

/**
 * The JavaScript interface "AdjustBridge" of the web view it is attached to: a page calls
 * AdjustBridge.trackEvent(token) and the event goes to Adjust's SDK.
 */
public final class AdjustBridgeInstance {

    private static final String INTERFACE_NAME = "AdjustBridge";

    private WebView webView;

    void setWebView(WebView webView) {
        if (this.webView != null) {
            this.webView.removeJavascriptInterface(INTERFACE_NAME);
        }
        this.webView = webView;
        if (webView != null) {
            webView.addJavascriptInterface(this, INTERFACE_NAME);
        }
    }

    @JavascriptInterface
    public void trackEvent(String eventToken) {
        Adjust.trackEvent(new AdjustEvent(eventToken));
    }
}

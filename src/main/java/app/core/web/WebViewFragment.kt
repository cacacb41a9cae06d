package app.core.web

/** The registration's name for the web page screen. */
typealias WebViewFragment = webview.WebViewFragment

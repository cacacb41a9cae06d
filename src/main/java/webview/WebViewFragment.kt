package webview

import android.os.Bundle
import android.view.View
import app.consent2.UrlConsentAppender
import app.events.EventBus
import app.navigation4.NavigationUrl
import app.navigation4.openUrl
import app.navigation4.showFragment
import webcontent.MvpView
import webcontent.WebPageFragment
import webevents.WebPageLoadEvent
import java.util.Locale.ROOT
import app.presenter.BaseWebViewMvpFragment

class WebViewFragment : BaseWebViewMvpFragment<MvpView, UrlConsentAppender>(), MvpView {

    companion object {
        private const val WEB_VIEW_TARGET_URL = "com.priritra.landevia.WebViewFragment.WEB_VIEW_TARGET_URL"
    }

    override fun getLayoutResId(): Int = R.layout.fragment_webview

    /**
     * Returning true keeps the WebView from loading the URL itself. Blob, data and base-URL pages
     * return false and load in place.
     */
    override fun shouldOverrideUrlLoading(url: String?): Boolean {
        if (null != url) {
            if (!url.toLowerCase(ROOT).startsWith("blob") && !url.toLowerCase(ROOT).startsWith("data")) {
                // A scheme not starting with http, so neither http nor https, is handed to
                // navigation.
                if (!url.toLowerCase(ROOT).startsWith("http")) {
                    navigationManager.openUrl(url)
                    return true
                } else if (url.toLowerCase(ROOT).startsWith(configuration.baseUrl + "/stores")) {
                    openUrlFragment(url)
                    return true
                } else if (!url.toLowerCase(ROOT).startsWith(configuration.baseUrl)) {

                    // Open any unknown URLs outside the base URL in an external app
                    navigationManager.openExternalApp(NavigationUrl(url))
                    return true
                }
            }
        }

        return false
    }


    private fun openUrlFragment(url: String) {
        val fragment = WebPageFragment()
        fragment.arguments = Bundle().apply {
            putString(WEB_VIEW_TARGET_URL, url)
        }

        navigationManager.showFragment(
            fragment,
            containerId, "ORC_BACK_STACK_NAME", true
        )
    }

    /**
     * The passed icon id is ignored, so this screen always shows the clear icon.
     */
    override fun setNavigationIcon(navigationIconId: Int) {
        super.setNavigationIcon(R.drawable.ic_clear_secondary_24dp)
    }

    override fun isToolbarEnabled(): Boolean {
        return true
    }

    override fun getToolbarTheme(): Int {
        return R.style.ThemeOverlay_Book_Toolbar
    }

    override fun loadUrl(url: String?, additionalHttpHeaders: Map<String, String>?) {
        // Posted even when url is null and nothing loads.
        EventBus.instance.post(WebPageLoadEvent())
        url?.let {
            webView()?.loadUrl(it, additionalHttpHeaders ?: emptyMap())
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            val targetUrl: String? = it.getString(WEB_VIEW_TARGET_URL)
            // Relative paths get the base URL prepended, so stores/1 becomes baseUrl/stores/1.
            targetUrl?.let { url ->
                val correctUrl =
                    if (!url.startsWith(configuration.baseUrl)) "${configuration.baseUrl}/$url" else url
                loadUrl(correctUrl, null)
            }
        }

    }
}

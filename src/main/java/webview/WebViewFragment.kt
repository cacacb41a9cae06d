/*
 * Shows web pages in a fragment with a toolbar and decides which links stay inside it. Store links
 * under the base URL open a new stacked instance of this fragment, which gets the address through
 * its arguments bundle. That instance reads the argument in onViewCreated and loads it, so the
 * bundle key ties both paths together.
 */
package webview

import android.os.Bundle
import android.view.View
import app.consent2.UrlConsentAppender
import app.events.EventBus
import app.navigation4.NavigationUrl
import app.navigation4.openUrl
import webview2.MvpView
import app.ui.DialogPlaceholder as WebPageLoadEvent
import java.util.Locale.ROOT
import app.presenter.BaseWebViewMvpFragment
import app.presenter.WebViewMvpView
import app.result.EmptyResult
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseWebViewMvpFragment::class)
class WebViewFragment : Hilt_WebViewFragment<WebViewMvpView, EmptyResult>(), MvpView {

    companion object {
        private const val WEB_VIEW_TARGET_URL = "com.priritra.landevia.WebViewFragment.WEB_VIEW_TARGET_URL"
    }

    override fun getLayoutResId(): Int = R.layout.fragment_webview

    /**
     * Returns true when the link was handled elsewhere and false to let the web view load it.
     * Null, blob and data URLs always return false.
     */
    override fun shouldOverrideUrl(url: String?): Boolean {
        if (null != url) {
            // Each prefix test lowercases with the ROOT locale so the checks ignore case and do
            // not vary by device language.
            if (!url.lowercase(ROOT).startsWith("blob") && !url.lowercase(ROOT).startsWith("data")) {
                if (!url.lowercase(ROOT).startsWith("http")) {
                    navigationManager.openUrl(url)
                    return true
                } else if (url.lowercase(ROOT).startsWith(urlProvider.baseUrl + "/stores")) {
                    openUrlFragment(url)
                    return true
                } else if (!urlProvider.isUrlValid(url.lowercase(ROOT))) {

                    // Open any unknown URLs outside the base URL in an external app
                    navigationManager.openExternalApp(NavigationUrl(url))
                    return true
                }
            }
        }

        return false
    }


    /**
     * The address travels in the arguments bundle, so the new fragment loads it itself once its
     * view exists.
     */
    private fun openUrlFragment(url: String) {
        val fragment = WebViewFragment()
        fragment.arguments = Bundle().apply {
            putString(WEB_VIEW_TARGET_URL, url)
        }

        navigationManager.showFragment(
            fragment,
            fragmentGroup, "ORC_BACK_STACK_NAME", true
        )
    }

    /**
     * The passed icon id is ignored, so the clear icon always shows.
     */
    override fun updateToolbar(navigationIconId: Int) {
        super.updateToolbar(R.drawable.ic_clear_secondary_24dp)
    }

    override val isToolbarEnabled: Boolean get() {
        return true
    }

    fun getToolbarTheme(): Int {
        return R.style.ThemeOverlay_Book_Toolbar
    }

    override fun loadUrl(url: String?, additionalHttpHeaders: Map<String, String>?) {
        // The event is posted even when url is null and nothing loads.
        EventBus.instance.post(WebPageLoadEvent())
        url?.let {
            webView?.loadUrl(it, additionalHttpHeaders ?: emptyMap())
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super<Hilt_WebViewFragment>.onViewCreated(view, savedInstanceState)
        arguments?.let {
            val targetUrl: String? = it.getString(WEB_VIEW_TARGET_URL)
            targetUrl?.let { url ->
                val correctUrl =
                    if (!urlProvider.isUrlValid(url)) "${urlProvider.baseUrl}/$url" else url
                loadUrl(correctUrl, null)
            }
        }

    }
}

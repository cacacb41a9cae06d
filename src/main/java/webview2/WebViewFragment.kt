/*
 * Shows a web page in a dialog-themed fragment and loads the target URL from its arguments once
 * the view exists. Links on the configured domain or its subdomains stay in the web view. Any
 * other URL goes to the navigation manager to be opened outside.
 */
package webview2

import android.net.Uri
import android.os.Bundle
import android.view.View
import app.consent2.UrlConsentAppender
import app.events.EventBus
import app.ui.DialogPlaceholder
import com.priritra.landevia.R
import app.presenter.BaseWebViewMvpFragment
import app.presenter.WebViewMvpView
import app.result.EmptyResult
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseWebViewMvpFragment::class)
class WebViewFragment : Hilt_WebViewFragment<WebViewMvpView, EmptyResult>(), MvpView {
    override fun getLayoutResId(): Int {
        return R.layout.fragment_base_webview
    }

    fun isWebViewEnabled(): Boolean {
        return true
    }

    override fun getThemeResId(): Int {
        return R.style.ThemeOverlay_App_Dialog_Webview
    }

    /**
     * Returning true stops the web view from loading the URL; a null URL returns false.
     */
    override fun shouldOverrideUrl(url: String?): Boolean {
        url?.run {
            // Urls outside the own domain are opened outside the web view.
            if(!isOwnDomain(url, urlProvider.domain)) {
                navigationManager.openUrl(requireActivity(), url)
                return true
            }
        }
        return false
    }

    private fun isOwnDomain(url: String, domain: String): Boolean {
        // A URL without a host, such as a mailto link, counts as foreign.
        val host = Uri.parse(url).host?.lowercase() ?: return false
        // A domain without a scheme has no parsed host, so the text before the first slash is
        // used: "example.com/app" gives "example.com".
        val domainHost = (Uri.parse(domain).host ?: domain.substringBefore('/')).lowercase()
        if (domainHost.isEmpty()) return false
        // The dot keeps look-alike hosts out: for example.com, m.example.com matches but
        // badexample.com does not.
        return host == domainHost || host.endsWith(".$domainHost")
    }

    override fun loadUrl(url: String?, additionalHttpHeaders: Map<String, String>?) {
        EventBus.instance.post(DialogPlaceholder())
        // Null headers become an empty map; the placeholder event is posted even when url is null.
        url?.let { webView?.loadUrl(it, additionalHttpHeaders ?: mapOf()) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super<Hilt_WebViewFragment>.onViewCreated(view, savedInstanceState)

        arguments?.let {
            val targetUrl = it.getString("com.priritra.landevia.WebViewFragment.WEB_VIEW_TARGET_URL")
            targetUrl?.let {
                loadUrl(it, null)
            }
        }
    }
}

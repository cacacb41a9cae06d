/*
 * Shows the wishlist web page in a dark-themed WebView screen and sends other valid links to app
 * navigation instead of loading them in place. On view creation, and each time the fragment is
 * shown again, it raises a loading overlay and loads or reloads the page. When a page whose URL
 * contains wishlist/delete? finishes loading, it posts a LoadingEvent on the shared event bus.
 */
package app.wishlist

import android.os.Bundle
import android.view.View
import app.events.EventBus
import app.presenter.WebViewMvpView
import app.result.EmptyResult
import app.updates.LoadingEvent
import core.loading.LoadingDecorator
import app.presenter.BaseWebViewMvpFragment
import app.navigation4.openUrl
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseWebViewMvpFragment::class)
class WishlistFragment : Hilt_WishlistFragment<WebViewMvpView, EmptyResult>(), WebViewMvpView {

    override fun getThemeResId(): Int {
        return R.style.AppThemeDark
    }

    override fun getLayoutResId() = R.layout.fragment_webview

    override fun shouldOverrideUrl(url: String?): Boolean {
        // The wishlist URL itself stays in the WebView; any other valid URL is handed off, and
        // returning true stops the WebView from loading it.
        return if (urlProvider.isUrlValid(url) && url != urlProvider.getWishlistUrl()) {
            navigationManager.openUrl(requireNotNull(url))
            true
        } else {
            super.shouldOverrideUrl(url)
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            // Reloading on reshow keeps the list current after the fragment was hidden.
            loadingDecorator.showLoading(backgroundAlpha = 0.9f)
            webView?.reload()
        }
    }

    override fun onPageFinished(url: String?) {
        super.onPageFinished(url)
        when {
            // A null URL makes the safe call yield null, which is not equal to true, so nothing is
            // posted.
            url?.contains("wishlist/delete?") == true -> EventBus.instance.post(LoadingEvent())
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super<Hilt_WishlistFragment>.onViewCreated(view, savedInstanceState)
        loadingDecorator.showLoading(backgroundAlpha = 0.9f)
        webView?.loadUrl(urlProvider.getWishlistUrl())
    }
}

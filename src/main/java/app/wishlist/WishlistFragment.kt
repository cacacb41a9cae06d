package app.wishlist

import android.os.Bundle
import android.view.View
import app.events.EventBus
import app.presenter.WebViewMvpView
import app.result.EmptyResult
import app.updates.LoadingEvent
import core.loading.LoadingDecorator
import app.presenter.BaseWebViewMvpFragment

class WishlistFragment : BaseWebViewMvpFragment<Any, EmptyResult>(), WebViewMvpView {

    override fun getThemeResId(): Int {
        return R.style.AppThemeDark
    }

    override fun getLayoutResId() = R.layout.fragment_webview

    override fun shouldOverrideUrlLoading(url: String?): Boolean {
        // Valid links other than the wishlist page itself are handed to navigationManager; the
        // wishlist URL keeps loading in this WebView.
        return if (viewModel.isUrlValid(url) && url != viewModel.wishlistUrl) {
            navigationManager.openUrl(requireNotNull(url))
            true
        } else {
            super.shouldOverrideUrlLoading(url)
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Each time the fragment is shown again, the page reloads under the loading overlay.
        if (!hidden) {
            LoadingDecorator.show(requireView(), alphaEffect = 0.9f)
            webView?.reload()
        }
    }

    override fun onPageFinished(url: String?) {
        super.onPageFinished(url)
        when {
            // Finishing a delete request posts a LoadingEvent on the shared bus.
            url?.contains("wishlist/delete?") == true -> EventBus.instance.post(LoadingEvent())
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        LoadingDecorator.show(requireView(), alphaEffect = 0.9f)
        webView?.loadUrl(viewModel.wishlistUrl)
    }
}

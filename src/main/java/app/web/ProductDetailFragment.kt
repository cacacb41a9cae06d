/*
 * Shows a product page in the web view of a Hilt-injected fragment, taking the page URL from the
 * PRODUCT_URL argument. onViewCreated shows the loading overlay and loads the URL once.
 * onActivityCreated runs after it and shows an error, with a back action, when a fresh fragment
 * has no URL. A share menu item sends the URL as plain text, and unhiding the fragment reloads the
 * page.
 */
package app.web

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.annotation.LayoutRes
import app.presenter.WebViewMvpView
import core.loading.LoadingDecorator
import logging.ErrorLogger
import app.presenter.BaseWebViewMvpFragment
import app.result.EmptyResult
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseWebViewMvpFragment::class)
class ProductDetailFragment : Hilt_ProductDetailFragment<WebViewMvpView, EmptyResult>(), WebViewMvpView {

    /**
     * Set only by loadProductUrl. Because it lives on the fragment instance, it survives view
     * recreation, so the URL is not loaded a second time.
     */
    private var urlLoaded = false

    companion object {
        const val PRODUCT_URL = "com.priritra.landevia.ProductDetail.PRODUCT_URL"
    }

    fun isLoadingEnabled(): Boolean {
        return true
    }

    fun isWebViewEnabled(): Boolean {
        return true
    }

    @LayoutRes
    override fun getLayoutId(): Int {
        return R.layout.fragment_item_list
    }

    override fun shouldOverrideUrl(url: String?): Boolean {
        return false
    }

    private fun popBackStackEntry() {
        // Reads the back stack name from the arguments. If that argument is missing, null is
        // passed on.
        val backstackName = this.arguments?.getString("com.priritra.landevia.BaseMvpFragment.BACK_STACK_NAME")
        navigationManager.popFragment(backstackName)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The error applies only on a fresh creation; after a state restore, this check is
        // skipped.
        val restoredFromPreviousState = savedInstanceState != null
        if (!restoredFromPreviousState) {
            // Because onViewCreated has already run, urlLoaded is true whenever the argument held
            // a URL.
            if (!urlLoaded && arguments?.getString(PRODUCT_URL) == null) {
                val title = getString(R.string.undefined)
                val message = requireContext().getString(R.string.undefined_message)
                    val ctaText = requireContext().getString(R.string.undefined_cta)
                loadingDecorator.showError(
                    action = { popBackStackEntry() },
                    errorTitleMessage = title,
                    errorMessage = message,
                    errorButtonText = ctaText
                )
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_product_detail, menu)
    }

    /**
     * Each time the fragment becomes visible again, the overlay returns and the page reloads, so
     * it does not show stale content.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            loadingDecorator.showLoading(backgroundAlpha = 0.9f)
            webView?.reload()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // orEmpty maps a missing URL to an empty string, which makes the blank check below cover
        // both cases.
        val currentUrl = arguments?.getString(PRODUCT_URL).orEmpty()

        // With no usable URL, the share item falls through to the base handling.
        if (currentUrl.isNotBlank() && item.itemId == R.id.menu_product_detail_share) {
            trackingManager.trackSkip()
            val sharingIntent = Intent().apply {
                action = Intent.ACTION_SEND
                putExtra(Intent.EXTRA_TEXT, currentUrl)
                type = "text/plain"
            }
            startActivity(Intent.createChooser(sharingIntent, null))
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    fun loadProductUrl(productUrl: String) {
        ErrorLogger.info("#performance : load Product Detail $productUrl")
        // The flag is set before loading, so later onViewCreated and onActivityCreated calls see
        // the URL as handled.
        urlLoaded = true
        webView?.loadUrl(productUrl)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The qualified super picks the generated base class's implementation.
        super<Hilt_ProductDetailFragment>.onViewCreated(view, savedInstanceState)
        loadingDecorator.showLoading(backgroundAlpha = 0.9f)
        arguments?.let { args ->
            args.getString(PRODUCT_URL)?.let {
                // The URL loads only on the first view creation; later ones rely on the existing
                // web view state.
                if (!urlLoaded) {
                    loadProductUrl(it)
                }
            }
        }

    }
}

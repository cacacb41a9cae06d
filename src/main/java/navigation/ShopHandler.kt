/*
 * Maps shop-tab deep links to screens. Product detail and web links use the shared builders in
 * NavHandler.DefaultHandlers. Product overview, search, barcode search and store locator resolve
 * their fragments through the route resolver and attach fresh arguments. Unknown paths, and a
 * missing path, yield null.
 */
package navigation

import android.content.SharedPreferences
import android.os.Bundle
import app.navigation4.Destination
import app.navigation4.NavigationUrl
import app.navigation4.RouteResolver
import app.navigation4.parseQueryParams
import com.priritra.landevia.core.remote.config.featureflags.FeatureFlagProvider
import com.priritra.landevia.core.remote.config.manager.ConfigurationManager
import com.priritra.landevia.core.remote.config.manager.UrlProvider
import deeplink2.DeeplinkNavigationRule
import navigation.NavHandler.DefaultHandlers
import java.net.URI

/**
 * Navigation handler for shopping
 *
 */
class ShopHandler(
        private val configurationManager: ConfigurationManager,
        private val sharedPreferences: SharedPreferences,
        private val fragmentProvider: RouteResolver,
        private val featureFlagProvider: FeatureFlagProvider,
        private val urlProvider: UrlProvider
) : NavHandler {

    /**
     * The query string is not part of the path, so parameters never affect which branch is taken.
     */
    override fun handle(navURL: NavigationUrl): DeeplinkNavigationRule? {
        val path = URI(navURL.url).path
        path?.let { value ->
            return when (value) {
                "/pdp"          -> openPdp(navURL, sharedPreferences, fragmentProvider)
                "/pop"          -> openProductOverview(navURL)
                "/search"       -> openSearch()
                "/barcode"      -> openSearch(true)
                "/storelocator" -> openStoreLocator()
                "/web"          -> openWeb(navURL)
                else            -> null
            }
        }
        return null
    }

    fun openPdp(
            navURL: NavigationUrl,
            sharedPreferences: SharedPreferences,
            fragmentProvider: RouteResolver
    ): DeeplinkNavigationRule? = DefaultHandlers.buildProductDetail(this, navURL, sharedPreferences, fragmentProvider)

    /**
     * The category id prefers "categoryId" over "id": "?categoryId=3&id=7" gives 3, "?id=7" gives
     * 7, and with neither the key is left out. "filters" is copied unchanged when present. This
     * method never returns null.
     */
    private fun openProductOverview(navURL: NavigationUrl): DeeplinkNavigationRule {

        val queryParams = navURL.url.parseQueryParams()

        val categoryId = if (queryParams["categoryId"] == null) queryParams["id"] else queryParams["categoryId"]
        val facetFilter = queryParams["filters"]

        val fragment = fragmentProvider.resolve(Destination.ProductOverview).fragment
        val bundle = Bundle()
        categoryId?.let { bundle.putString("args_pop_ipim_id", it) }
        facetFilter?.let { bundle.putString("args_pop_filters", it) }
        // Assigning a new bundle replaces any arguments the resolved fragment already had.
        fragment.arguments = bundle
        return DeeplinkNavigationRule(fragment, false)
    }

    /**
     * "/search" and "/barcode" open the same destination and differ only in the scanner flag,
     * which defaults to false.
     */
    private fun openSearch(showScanner: Boolean = false): DeeplinkNavigationRule {
        val fragment = fragmentProvider.resolve(Destination.Search).fragment
        fragment.arguments = Bundle().apply {
            putString("com.priritra.landevia.BaseMvpFragment.BACK_STACK_NAME", "back_stack_category_tree")
            putBoolean("argOpenScannerActivityKey", showScanner)
        }
        return DeeplinkNavigationRule(fragment)
    }

    /**
     * The target URL comes from the URL provider's store finder value, not from the link, so query
     * parameters on "/storelocator" are ignored.
     */
    private fun openStoreLocator(): DeeplinkNavigationRule {
        val fragment = fragmentProvider.resolve(Destination.WebView).fragment
        fragment.arguments = Bundle().apply {
            putString("com.priritra.landevia.WebViewFragment.WEB_VIEW_TARGET_URL", urlProvider.storeFinderUrl)
        }

        return DeeplinkNavigationRule(fragment)
    }

    fun openWeb(navURL: NavigationUrl): DeeplinkNavigationRule? = DefaultHandlers.buildWebView(this, navURL)

    companion object
}

/*
 * Declares the contract each tab handler implements, turning a navigation link into a rule or
 * null. It also hosts shared builders for product-detail and web-view links that the handlers
 * delegate to.
 */
package navigation

import androidx.fragment.app.Fragment
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import app.navigation4.NavigationUrl
import app.navigation4.RouteResolver
import app.web.ProductDetailFragment
import deeplink2.DeeplinkNavigationRule
import webview.WebViewFragment
import java.net.URL

/**
 * Interface for navigation handler
 */
interface NavHandler {

    fun handle(navURL: NavigationUrl): DeeplinkNavigationRule?

    /**
     * define and implement methods that will be used across different handlers
     */
    object DefaultHandlers {
        // Opens product detail when the link has any query parameter at all. The stored product
        // URL is the "url" value, which is null if only other parameters are present, as with
        // "?id=5".
        fun buildProductDetail(
                navHandler: NavHandler,
                navURL: NavigationUrl,
                sharedPreferences: SharedPreferences,
                fragmentProvider: RouteResolver
        ): DeeplinkNavigationRule? {

            val uri = Uri.parse(navURL.url)
            val queryParameterNames = uri.queryParameterNames

            if (queryParameterNames.isNotEmpty()) {

                val productUrlForResolve = uri.getQueryParameter("url")
                val fragment = ProductDetailFragment()
                fragment.arguments = Bundle().apply {
                    putString("com.priritra.landevia.ProductDetail.PRODUCT_URL", productUrlForResolve)
                }
                return DeeplinkNavigationRule(fragment)
            }

            return null
        }

        fun buildWebView(
                navHandler: NavHandler,
                navURL: NavigationUrl
        ): DeeplinkNavigationRule? {
            val url = Uri.parse(navURL.url)
            var path = url.getQueryParameter("url")
            path?.let {
                if (it.trim().isEmpty()) {
                    return null
                }
                // relative links are resolved against the origin's scheme and authority
                if (!it.startsWith("http", ignoreCase = true)) {
                    Uri.parse(navURL.origin).also { originUri ->
                        path = URL(originUri.scheme, originUri.host, originUri.port, if (it.startsWith("/")) it else "/$it").toString()
                    }
                }
                val fragment = WebViewFragment()
                fragment.arguments = Bundle().apply {
                    // Stores the possibly rebuilt path, not the original value held in it.
                    putString("com.priritra.landevia.WebViewFragment.WEB_VIEW_TARGET_URL", path)
                }
                return DeeplinkNavigationRule(fragment, false)
            }
            return null
        }
    }
}

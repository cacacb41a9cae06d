/*
 * Maps home-tab deep links: "/web" and "/pdp" are passed to the shared builders in
 * NavHandler.DefaultHandlers, and every other path yields null.
 */
package navigation

import android.content.SharedPreferences
import app.navigation4.NavigationUrl
import app.navigation4.RouteResolver
import deeplink2.DeeplinkNavigationRule
import navigation.NavHandler.DefaultHandlers
import java.net.URI

/**
 * Navigation handler for HomeHandler link
 */
class HomeHandler(
        private val preferences: SharedPreferences,
        private val fragmentProvider: RouteResolver
) : NavHandler {

    /**
     * A null path from an opaque URI falls to the else branch, so no separate null check is needed
     * here.
     */
    override fun handle(navURL: NavigationUrl): DeeplinkNavigationRule? {
        val path = URI(navURL.url).path
        return when (path) {
            "/web" -> openWeb(navURL)
            "/pdp" -> openPdp(navURL, preferences, fragmentProvider)
            else   -> null
        }
    }

    fun openPdp(
            navURL: NavigationUrl,
            preferences: SharedPreferences,
            fragmentProvider: RouteResolver
    ):DeeplinkNavigationRule? = DefaultHandlers.buildProductDetail(this, navURL, preferences, fragmentProvider)

    fun openWeb(navURL: NavigationUrl):DeeplinkNavigationRule? = DefaultHandlers.buildWebView(this, navURL)
}

/*
 * Maps account-tab deep links to screens by their exact URI path. handle picks a builder for each
 * path. Product and web links go through the shared builders in NavHandler.DefaultHandlers, while
 * the web-view and registration screens are built here. Each builder returns null when the link
 * lacks what it needs, and handle returns null for any other path.
 */
package navigation

import androidx.fragment.app.Fragment
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import app.navigation4.Destination
import app.navigation4.NavigationUrl
import app.navigation4.RouteResolver
import deeplink2.DeeplinkNavigationRule
import navigation.NavHandler.DefaultHandlers
import session.SessionHolder
import webview.WebViewFragment
import java.net.URI

/**
 * Navigation handler for account navigation.
 */
class AccountHandler(
        private val preferences: SharedPreferences,
        private val fragmentProvider: RouteResolver,
        private val session: SessionHolder
) : NavHandler {

    /**
     * java.net.URI throws on a malformed link string instead of returning null. The match is exact
     * and case-sensitive, so "/pdp/" yields null.
     */
    override fun handle(navURL: NavigationUrl): DeeplinkNavigationRule? {
        val path = URI(navURL.url).path
        path?.let { value ->
            return when (value) {
                "/orc"      -> openWebView(navURL)
                "/web"      -> openWeb(navURL)
                "/pdp"      -> openPdp(navURL, preferences, fragmentProvider)
                "/register" -> openRegister()
                else        -> null
            }
        }
        return null
    }

    /**
     * Unlike "/web", the "url" query value is passed on unchanged, so a relative or empty value is
     * neither resolved nor rejected. Only a missing value returns null.
     */
    private fun openWebView(navURL: NavigationUrl): DeeplinkNavigationRule? {
        val url = Uri.parse(navURL.url)
        val checkoutUrl = url.getQueryParameter("url")
        checkoutUrl?.let {
            val fragment = WebViewFragment()
            val args = Bundle().apply {
                putString("com.priritra.landevia.WebViewFragment.WEB_VIEW_TARGET_URL", it)
            }
            fragment.arguments = args

            return DeeplinkNavigationRule(fragment, false)
        }
        return null
    }

    fun openPdp(
            navURL: NavigationUrl,
            preferences: SharedPreferences,
            fragmentProvider: RouteResolver
    ): DeeplinkNavigationRule? = DefaultHandlers.buildProductDetail(this, navURL, preferences, fragmentProvider)

    /**
     * The sign-up fragment is resolved before the session check. For a logged-in user the link
     * yields null, so nothing is opened.
     */
    private fun openRegister(): DeeplinkNavigationRule? {
        val accountSignUpFragment = fragmentProvider.resolve(Destination.AccountSignUp).fragment
        if (!session.sessionData.isLoggedIn) {
            accountSignUpFragment.arguments = Bundle().apply {
                putString("com.priritra.landevia.BaseMvpFragment.BACK_STACK_NAME", "BACK_STACK_REGISTRATION")
            }
            return DeeplinkNavigationRule(accountSignUpFragment, true)
        }
        return null
    }

    fun openWeb(navURL: NavigationUrl):DeeplinkNavigationRule? = DefaultHandlers.buildWebView(this, navURL)
}

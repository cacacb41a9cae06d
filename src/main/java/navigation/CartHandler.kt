/*
 * Maps cart-tab deep links to screens. "/web" and "/pdp" go to the shared builders in
 * NavHandler.DefaultHandlers, while the checkout and sign-in screens are assembled here with
 * sign-in options and a checkout back-stack name. Any other path, or a path java.net.URI cannot
 * give, yields null.
 */
package navigation

import androidx.fragment.app.Fragment
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import app.checkout2.CheckoutFragment
import app.navigation4.NavigationUrl
import app.navigation4.RouteResolver
import app.resetpassword.AccountSignInFragment
import deeplink2.DeeplinkNavigationRule
import navigation.NavHandler.DefaultHandlers
import java.net.URI

/**
 * Navigation handler for CartHandler navigation
 */
class CartHandler(
        private val preferences: SharedPreferences,
        private val fragmentProvider: RouteResolver
) : NavHandler {

    /**
     * The query string is not part of the path, so "/checkout?url=x" matches "/checkout", but
     * "/checkout/" does not.
     */
    override fun handle(navURL: NavigationUrl): DeeplinkNavigationRule? {
        val path = URI(navURL.url).path
        path?.let { value ->
            return when (value) {
                "/web"      -> openWeb(navURL)
                "/pdp"      -> openPdp(navURL, preferences, fragmentProvider)
                "/checkout" -> openCheckout(navURL)
                "/login"    -> openLogin()
                else        -> null
            }
        }
        return null
    }

    /**
     * Returns null when the link has no "url" query value, but an empty value still opens
     * checkout.
     */
    private fun openCheckout(navURL: NavigationUrl): DeeplinkNavigationRule? {
        val url = Uri.parse(navURL.url)
        val checkoutUrl = url.getQueryParameter("url")
        checkoutUrl?.let { 
            val fragment = CheckoutFragment()
            // The bundle carries the sign-in options, with guest login and cart merge off and
            // short registration mode. It also carries the target URL under the web view key.
            val args = Bundle().apply {
                putBoolean("com.priritra.landevia.AccountSignInFragment.LOGIN_AS_GUEST_ENABLED", false)
                putBoolean("com.priritra.landevia.AccountSignInFragment.LOGIN_MERGE_CART", false)
                putSerializable("com.priritra.landevia.AccountSignInFragment.ARGS_REGISTRATION_MODE", AccountSignInFragment.RegistrationMode.SHORT)
                putString("com.priritra.landevia.BaseMvpFragment.BACK_STACK_NAME", "BACK_STACK_CHECKOUT")
                putString("com.priritra.landevia.WebViewFragment.WEB_VIEW_TARGET_URL", it)
            }
            fragment.arguments = args

            // The back-stack name appears both in the arguments and in the rule, so changing only
            // one leaves the two out of step.
            return DeeplinkNavigationRule(fragment, true, true, "BACK_STACK_CHECKOUT")
        }
        return null
    }

    /**
     * Builds the same sign-in arguments as checkout but without a target URL. It never returns
     * null, so "/login" always opens the sign-in screen.
     */
    private fun openLogin(): DeeplinkNavigationRule {
        val fragment = AccountSignInFragment()
        val args = Bundle().apply {
            putBoolean("com.priritra.landevia.AccountSignInFragment.LOGIN_AS_GUEST_ENABLED", false)
            putBoolean("com.priritra.landevia.AccountSignInFragment.LOGIN_MERGE_CART", false)
            putSerializable("com.priritra.landevia.AccountSignInFragment.ARGS_REGISTRATION_MODE", AccountSignInFragment.RegistrationMode.SHORT)
            putString("com.priritra.landevia.BaseMvpFragment.BACK_STACK_NAME", "BACK_STACK_CHECKOUT")
        }
        fragment.arguments = args

        return DeeplinkNavigationRule(fragment, true, backStackName = "BACK_STACK_CHECKOUT")
    }

    fun openPdp(
            navURL: NavigationUrl,
            preferences: SharedPreferences,
            fragmentProvider: RouteResolver
    ):DeeplinkNavigationRule? = DefaultHandlers.buildProductDetail(this, navURL, preferences, fragmentProvider)

    fun openWeb(navURL: NavigationUrl):DeeplinkNavigationRule? = DefaultHandlers.buildWebView(this, navURL)
}

/*
 * Maps each Destination to a factory that builds a BundledScreen, and resolve turns a Destination
 * into a Route by looking up that factory and calling it. Several entries preset flags in the
 * screen's Bundle before returning it, and BundledScreen attaches that same Bundle as the
 * arguments of every fragment it creates. Because a factory runs on each resolve, every returned
 * Route owns its own Bundle.
 */
package app.navigation2

import androidx.fragment.app.Fragment
import app.navigation4.Destination
import app.navigation4.Route
import app.navigation4.RouteResolver
import app.search6.SearchFragment
import app.resetpassword.AccountResetPasswordFragment
import app.resetpassword.AccountSignInFragment
import app.filter.FilterFragment
import app.login.compose.AccountLoginFragment
import app.registration.SignUpFragment
import app.checkout2.CheckoutFragment
import app.termsconditions.ui.TermsAndConditionsFragment
import app.ui.countryswitch.CountrySwitchFragment
import app.settings3.SettingsFragment
import app.injection.ContactFragment
import app.screens.AccountWebViewFragment
import feature.pop.PopFragment
import feature.search.SearchResultFragment
import myaccount.NewsletterSubscriptionFragment
import myaccount.NewsletterSubscriptionSuccessfulFragment
import galtatix.CollectBirthdateFragment
import galtatix.SaveUserBirthdaySuccessfulFragment
import linkcollection.AccountLinkFragment
import signup.AccountSignUpShortFragment
import trackingconsent.TrackingConsentFragment
import webview.WebViewFragment

/**
 * Provides [Route]s for [Destination]s.
 */
class DestinationRegistry : RouteResolver {

    /**
     * Values are factories rather than screens, so each resolve call gets a new BundledScreen and
     * Bundle; arguments a caller adds to one resolved route's bundle do not carry over to later
     * resolves of the same Destination.
     */
    private val destinations: Map<Destination, () -> BundledScreen> = mapOf(
        Destination.Search to {
            // The hide-bottom-navigation flag goes into the bundle here, so every SearchFragment
            // this route produces receives it in its arguments.
            BundledScreen { SearchFragment() }
                .apply { bundle.putBoolean("com.priritra.landevia.BaseMvpFragment.HIDE_BOTTOM_NAVIGATION", true) }
        },
        Destination.WebView to { BundledScreen { WebViewFragment() } },
        Destination.ProductOverview to { BundledScreen { PopFragment() } },
        Destination.CountrySwitch to { BundledScreen { CountrySwitchFragment() } },
        Destination.TrackingConsent to { BundledScreen { TrackingConsentFragment() } },
        Destination.TermsAndConditions to {
            BundledScreen { TermsAndConditionsFragment() }
                .apply { bundle.putBoolean("com.priritra.landevia.BaseMvpFragment.HIDE_BOTTOM_NAVIGATION", true) }
        },
        Destination.Checkout to {
            // Checkout is the only entry that sets a back stack name as well as hiding bottom
            // navigation.
            BundledScreen { CheckoutFragment() }.apply {
                bundle.putBoolean("com.priritra.landevia.BaseMvpFragment.HIDE_BOTTOM_NAVIGATION", true)
                bundle.putString("com.priritra.landevia.BaseMvpFragment.BACK_STACK_NAME", "BACK_STACK_CHECKOUT")
            }
        },
        Destination.CheckoutLogin to {
            // Sign-in, short sign-up and password reset also hide bottom navigation, but unlike
            // Checkout they set no back stack name.
            BundledScreen { AccountSignInFragment() }.apply {
                bundle.putBoolean("com.priritra.landevia.BaseMvpFragment.HIDE_BOTTOM_NAVIGATION", true)
            }
        },
        Destination.CheckoutSignUp to {
            BundledScreen { AccountSignUpShortFragment() }.apply {
                bundle.putBoolean("com.priritra.landevia.BaseMvpFragment.HIDE_BOTTOM_NAVIGATION", true)
            }
        },
        Destination.PasswortReset to {
            BundledScreen { AccountResetPasswordFragment() }.apply {
                bundle.putBoolean("com.priritra.landevia.BaseMvpFragment.HIDE_BOTTOM_NAVIGATION", true)
            }
        },
        Destination.SearchResult to { BundledScreen { SearchResultFragment() } },
        Destination.SearchResultFilter to { BundledScreen { FilterFragment() } },
        Destination.NewsletterSubscriptionSuccessful to { BundledScreen { NewsletterSubscriptionSuccessfulFragment() } },
        Destination.SaveUserBirthdaySuccessful to { BundledScreen { SaveUserBirthdaySuccessfulFragment() } },
        Destination.GaltaTixFragment to { BundledScreen { CollectBirthdateFragment() } },
        Destination.NewsletterSubscription to { BundledScreen { NewsletterSubscriptionFragment() } },
        Destination.AccountSignUp to { BundledScreen { SignUpFragment() } },
        Destination.AccountWebView to { BundledScreen { AccountWebViewFragment() } },
        Destination.AccountLogin to { BundledScreen { AccountLoginFragment() } },
        Destination.Setting to { BundledScreen { SettingsFragment() } },
        Destination.Contact to { BundledScreen { ContactFragment() } },
        Destination.AccountLinkCollection to { BundledScreen { AccountLinkFragment() } }
    )

    override fun resolve(destination: Destination): Route {
        // Any Destination without an entry in the map, including one added to the enum but not
        // registered here, fails at runtime with its value in the message rather than returning a
        // default route.
        val screen = destinations[destination]
            ?: throw IllegalArgumentException("Destination unknown: $destination.")
        // Runs the factory, so the caller receives a freshly built screen with its preset flags.
        return screen.invoke()
    }
}

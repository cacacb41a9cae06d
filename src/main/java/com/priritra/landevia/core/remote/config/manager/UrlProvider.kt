package com.priritra.landevia.core.remote.config.manager

import android.content.Context
import android.content.SharedPreferences
import com.priritra.landevia.core.remote.config.EnvironmentHelper
import com.priritra.landevia.core.remote.config.EnvironmentHelper.LandeviaEnvironment
import java.util.Locale

class UrlProvider(
    val context: Context,
    val configManager: ConfigurationManager,
    private val sharedPreferences: SharedPreferences
) {
    companion object {
        const val PrefsLandeviaEnvironment = "LANDEVIA_ENVIRONMENT"
    }

    // check if the url starts with the base url (relative urls can be used in the application)
    fun isUrlValid(url: String?) = !(url.isNullOrEmpty() || url.startsWith(getBaseUrl()).not())

    /**
     * Builds a route such as "/at/DE". The country comes from preferences in lowercase. The
     * language is the remote webshop_isocode in uppercase, or the stored language in lowercase
     * when that is absent, e.g. "/at/de".
     */
    private fun getCountryLanguageRoute(): String {
        val country = configManager.getCountryIsoCode()
        val language = configManager.applicationConfiguration.remote_config?.webshop_isocode?.toUpperCase(Locale.ROOT)
            ?: configManager.getLanguageIsoCode()
        return "/$country/$language"
    }

    /**
     * A missing key falls back to PROD. valueOf throws IllegalArgumentException if the stored name
     * matches no constant.
     */
    fun getEnvironment(): LandeviaEnvironment {
        val environment = sharedPreferences.getString(PrefsLandeviaEnvironment, LandeviaEnvironment.PROD.name)
        return EnvironmentHelper.LandeviaEnvironment.valueOf(environment ?: LandeviaEnvironment.PROD.name)
    }

    /**
     * apply persists in the background, but the next getEnvironment call already sees the new
     * value.
     */
    fun updateEnvironment(environment: EnvironmentHelper.LandeviaEnvironment) {
        sharedPreferences.edit().putString(PrefsLandeviaEnvironment, environment.name).apply()
    }

    fun getDomain() = EnvironmentHelper.getDomain(getEnvironment())

    /**
     * Every URL getter re-reads the environment on each call, so switching environments affects
     * later URLs without rebuilding this object.
     */
    fun getBaseUrl() = EnvironmentHelper.getBaseUrl(getEnvironment())

    fun getBackendUrl() = EnvironmentHelper.getBackendUrl(getEnvironment())

    fun getImageUrl() = EnvironmentHelper.getImageUrl(getEnvironment())

    fun getAppConfigUrl() = EnvironmentHelper.getCloudinaryUrl(getEnvironment())

    /**
     * Basket, wishlist and privacy URLs put the country/language route between the base URL and
     * the configured path. Checkout, store finder and membership URLs do not.
     */
    fun getBasketUrl() =
        getBaseUrl() + getCountryLanguageRoute() + configManager.applicationConfiguration.remote_config.basket_url

    fun getCartCheckoutConfirmation() = configManager.applicationConfiguration.remote_config.checkout_confirmation

    fun getCartCheckoutGuestUrl() = getBaseUrl() + configManager.applicationConfiguration.remote_config.checkout_guest_url

    fun getCartCheckoutUrl() = getBaseUrl() + configManager.applicationConfiguration.remote_config.checkout_url

    fun getMembershipLandingPageUrl() =
        getBaseUrl() + configManager.applicationConfiguration.remote_config.membershipLandingPageUrl

    fun getPrivacyPolicyNewsletterUrl() =
        getBaseUrl() + getCountryLanguageRoute() + configManager.applicationConfiguration.remote_config.privacy_policy_newsletter_url

    fun getPrivacyPolicyUrl() =
        getBaseUrl() + getCountryLanguageRoute() + configManager.applicationConfiguration.remote_config.privacy_policy_url

    fun getStoreFinderUrl() = getBaseUrl() + configManager.applicationConfiguration.remote_config.storefinder_url

    fun getWishlistUrl() =
        getBaseUrl() + getCountryLanguageRoute() + configManager.applicationConfiguration.remote_config.wishlist_url

    fun getTermsAndConditionsUrl(): String {
        return getBaseUrl() + getCountryLanguageRoute() + configManager.applicationConfiguration?.registration?.termsConditionsUrl
    }

    /** convert a relative shop url to an absolute one - or return as it is */
    fun relativeShopUrl(path: String): String {
        // Order matters: absolute URLs are checked first. With route "/at/de", "/at/de/p/1"
        // becomes base + "/at/de/p/1", and "/p/1" becomes base + "/at/de/p/1". The prefix match is
        // case-sensitive.
        return when {
            // absolute url?
            path.startsWith("http://") || path.startsWith("https://") -> path
            // includes country = relative
            path.startsWith(getCountryLanguageRoute()) -> getBaseUrl() + path
            // assume country is missing
            else -> getBaseUrl() + getCountryLanguageRoute() + path
        }
    }
}

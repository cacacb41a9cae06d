package com.priritra.landevia.core.remote.config.manager

import android.content.Context
import android.content.SharedPreferences
import com.priritra.landevia.core.remote.config.EnvironmentHelper
import com.priritra.landevia.core.remote.config.EnvironmentHelper.LandeviaEnvironment
import java.net.URI
import java.util.Locale

class UrlProvider(
    val context: Context,
    val configManager: ConfigurationManager,
    private val sharedPreferences: SharedPreferences
) {
    companion object {
        const val PrefsLandeviaEnvironment = "LANDEVIA_ENVIRONMENT"

        /**
         * The shop's server can be replaced by one on this machine: the system property
         * landevia.backend.url (e.g. http://localhost:8080) then stands for the web shop and the
         * backend of every environment. Read once.
         */
        private val localBackendUrl: String? = System.getProperty("landevia.backend.url")?.takeIf { it.isNotBlank() }
    }

    // check if the url starts with the base url and its host ends there (relative urls can be used in the application)
    fun isUrlValid(url: String?) = !(url.isNullOrEmpty() || url.startsWith(baseUrl).not()) &&
        (url.length == baseUrl.length || baseUrl.endsWith("/") || url[baseUrl.length] in "/?#")

    /**
     * Builds a route such as "/at/DE". The country comes from preferences in lowercase. The
     * language is the remote webshop_isocode in uppercase, or the stored language in lowercase
     * when that is absent, e.g. "/at/de".
     */
    private fun getCountryLanguageRoute(): String {
        val country = configManager.countryIsoCode
        val language = configManager.applicationConfiguration.remote_config?.webshop_isocode?.uppercase(Locale.ROOT)
            ?: configManager.languageIsoCode
        return "/$country/$language"
    }

    /**
     * A missing key falls back to PROD. valueOf throws IllegalArgumentException if the stored name
     * matches no constant.
     */
    val environment: LandeviaEnvironment get() {
        val environment = sharedPreferences.getString(PrefsLandeviaEnvironment, LandeviaEnvironment.PROD.name)
        return EnvironmentHelper.LandeviaEnvironment.valueOf(environment ?: LandeviaEnvironment.PROD.name)
    }

    /**
     * apply persists in the background, but the next environment read already sees the new
     * value.
     */
    fun updateEnvironment(environment: EnvironmentHelper.LandeviaEnvironment) {
        sharedPreferences.edit().putString(PrefsLandeviaEnvironment, environment.name).apply()
    }

    val domain get() = localBackendUrl?.let { URI(it).host } ?: EnvironmentHelper.getDomain(environment)

    /**
     * Every URL getter re-reads the environment on each call, so switching environments affects
     * later URLs without rebuilding this object.
     */
    val baseUrl get() = localBackendUrl ?: EnvironmentHelper.getBaseUrl(environment)

    val backendUrl get() = localBackendUrl ?: EnvironmentHelper.getBackendUrl(environment)

    val imageUrl get() = EnvironmentHelper.getImageUrl(environment)

    fun getAppConfigUrl() = EnvironmentHelper.getCloudinaryUrl(environment)

    /**
     * Basket, wishlist and privacy URLs put the country/language route between the base URL and
     * the configured path. Checkout, store finder and membership URLs do not.
     */
    fun getBasketUrl() =
        baseUrl + getCountryLanguageRoute() + configManager.applicationConfiguration.remote_config.basket_url

    fun getCartCheckoutConfirmation() = configManager.applicationConfiguration.remote_config.checkout_confirmation

    fun getCartCheckoutGuestUrl() = baseUrl + configManager.applicationConfiguration.remote_config.checkout_guest_url

    fun getCartCheckoutUrl() = baseUrl + configManager.applicationConfiguration.remote_config.checkout_url

    val membershipLandingPageUrl get() =
        baseUrl + configManager.applicationConfiguration.remote_config.membershipLandingPageUrl

    fun getPrivacyPolicyNewsletterUrl() =
        baseUrl + getCountryLanguageRoute() + configManager.applicationConfiguration.remote_config.privacy_policy_newsletter_url

    val privacyPolicyUrl get() =
        baseUrl + getCountryLanguageRoute() + configManager.applicationConfiguration.remote_config.privacy_policy_url

    val storeFinderUrl get() = baseUrl + configManager.applicationConfiguration.remote_config.storefinder_url

    fun getWishlistUrl() =
        baseUrl + getCountryLanguageRoute() + configManager.applicationConfiguration.remote_config.wishlist_url

    val termsAndConditionsUrl: String get() {
        return baseUrl + getCountryLanguageRoute() + configManager.applicationConfiguration?.registration?.termsConditionsUrl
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
            path.startsWith(getCountryLanguageRoute()) -> baseUrl + path
            // assume country is missing
            else -> baseUrl + getCountryLanguageRoute() + path
        }
    }
}

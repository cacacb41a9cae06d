/*
 * Holds the app configuration parsed by Gson and answers feature checks from it. Every constructor
 * parameter has a default, so Kotlin emits a no-argument constructor, and nested objects missing
 * from the JSON keep their defaults. Properties without @SerializedName use their property names
 * as JSON keys. The has-checks are null-safe: hasGenders is true only when registration and its
 * genders list are present and the list is non-empty, and hasContentful needs both accessToken and
 * spaceId to be non-empty, so a whitespace-only value still counts. hasGeofences always returns
 * false.
 */
package com.priritra.landevia.core.remote.config

import com.google.gson.annotations.SerializedName


data class ContenfulAppConfigurationImpl(
    override val remote_config: RemoteConfiguration = RemoteConfiguration(),
    @SerializedName("contentful_cxp_config")
    override val contentfulCxpConfig: ContentfulConfiguration = ContentfulConfiguration(),
    override val cookie_consent_config: CookieConsentConfiguration = CookieConsentConfiguration(),
    @SerializedName("registration")
    override val registration: RegistrationConfiguration? = null,
    @SerializedName("checkout_config")
    override val checkoutConfig: CheckoutConfiguration? = null,
    @SerializedName("cxp_genders")
    override val cxpGenders: CxpGenders? = null
) : AppConfiguration.ContenfulAppConfiguration {

    override fun hasStoreFinder(): Boolean = !remote_config.storefinder_url.isNullOrEmpty()
    override fun hasGeofences(): Boolean = false
    override fun hasGenders(): Boolean = registration?.genders?.isNotEmpty() == true
    override fun hasContentful(): Boolean =
        contentfulCxpConfig.accessToken.isNotEmpty() && contentfulCxpConfig.spaceId.isNotEmpty()
}

/*
 * Declares the app configuration contract: nullable checkout, registration and gender sections,
 * required cookie consent and remote configuration, and feature checks for contentful, store
 * finder, genders and geofences.
 */
package com.priritra.landevia.core.remote.config

interface AppConfiguration {

    val checkoutConfig: CheckoutConfiguration?

    val cookie_consent_config: CookieConsentConfiguration

    val registration: RegistrationConfiguration?

    val cxpGenders: CxpGenders?

    val remote_config: RemoteConfiguration

    fun hasContentful(): Boolean

    fun hasStoreFinder(): Boolean

    fun hasGenders(): Boolean

    fun hasGeofences(): Boolean

    interface ContenfulAppConfiguration : AppConfiguration {
        val contentfulCxpConfig: ContentfulConfiguration?
    }
}

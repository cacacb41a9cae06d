/*
 * Tags an app configuration as EMPTY and delegates every property and check to data, which
 * defaults to a fresh ContenfulAppConfigurationImpl.
 */
package com.priritra.landevia.core.remote.config

data class EmptyContenfulAppConfiguration(val type: String = "EMPTY", val data: AppConfiguration = ContenfulAppConfigurationImpl()) : AppConfiguration {
    override val checkoutConfig: CheckoutConfiguration? get() = data.checkoutConfig

    override val cookie_consent_config: CookieConsentConfiguration get() = data.cookie_consent_config

    override val cxpGenders: CxpGenders? get() = data.cxpGenders

    override val registration: RegistrationConfiguration? get() = data.registration

    override val remote_config: RemoteConfiguration get() = data.remote_config

    /**
     * Each getter and check reads data on every call, so nothing is cached here, and a copy with
     * another data changes all answers together.
     */
    override fun hasContentful(): Boolean = data.hasContentful()

    override fun hasGenders(): Boolean = data.hasGenders()

    override fun hasGeofences(): Boolean = data.hasGeofences()

    override fun hasStoreFinder(): Boolean = data.hasStoreFinder()
}

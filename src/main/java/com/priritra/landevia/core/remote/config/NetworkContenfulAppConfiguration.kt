/*
 * Wraps a Contentful app configuration with a type tag that defaults to NETWORK. Every property
 * and every has-check is forwarded to data on each access, so answers change only when the wrapped
 * object's answers do. As a data class, its equality and copy also include the type tag.
 */
package com.priritra.landevia.core.remote.config

data class NetworkContenfulAppConfiguration(
        val type: String = "NETWORK",
        override val data: AppConfiguration.ContenfulAppConfiguration
) :
        AppConfiguration.ContenfulAppConfiguration,
        AppConfigurationDecor {
    /**
     * The nullable sections stay null whenever the wrapped configuration has none; the cookie and
     * remote settings are non-null.
     */
    override val contentfulCxpConfig: ContentfulConfiguration? get() = data.contentfulCxpConfig
    override val cxpGenders: CxpGenders? get() = data.cxpGenders
    override val registration: RegistrationConfiguration? get() = data.registration
    override val checkoutConfig: CheckoutConfiguration? get() = data.checkoutConfig
    override val cookie_consent_config: CookieConsentConfiguration get() = data.cookie_consent_config

    override val remote_config: RemoteConfiguration get() = data.remote_config

    override fun hasContentful(): Boolean {
        return data.hasContentful()
    }

    override fun hasGenders(): Boolean {
        return data.hasGenders()
    }

    override fun hasStoreFinder(): Boolean {
        return data.hasStoreFinder()
    }

    override fun hasGeofences(): Boolean  {
        return data.hasGeofences()
    }
}

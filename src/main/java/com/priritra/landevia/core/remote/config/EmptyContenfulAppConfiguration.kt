package com.priritra.landevia.core.remote.config

/**
 * With no argument, data is a new ContenfulAppConfigurationImpl, and every getter below forwards
 * to data unchanged.
 */
data class EmptyContenfulAppConfiguration(val type: String = "EMPTY", val data: AppConfiguration = ContenfulAppConfigurationImpl()) : AppConfiguration {
    override fun getCheckoutConfig(): CheckoutConfiguration = data.checkoutConfig

    override fun getCookie_consent_config(): CookieConsentConfiguration = data.cookie_consent_config

    override fun getCxpGenders(): CxpGenders = data.cxpGenders

    override fun getRegistration(): RegistrationConfiguration = data.registration

    override fun getRemote_config(): RemoteConfiguration = data.remote_config

    /**
     * The has-checks report what data holds and ignore the "EMPTY" type tag.
     */
    override fun hasContentful(): Boolean = data.hasContentful()

    override fun hasGenders(): Boolean = data.hasGenders()

    override fun hasGeofences(): Boolean = data.hasGeofences()

    override fun hasStoreFinder(): Boolean = data.hasStoreFinder()
}

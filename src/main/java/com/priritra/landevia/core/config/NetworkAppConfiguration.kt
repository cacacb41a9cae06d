/*
 * Wraps another AppConfiguration and answers each property and check it overrides by reading the
 * wrapped data, adding only a type tag that defaults to NETWORK.
 */
package com.priritra.landevia.core.config

/**
 * Getters read data on every access, so the wrapper keeps no copies; as a data class, equality
 * also compares type, so wrappers of equal data with different tags differ.
 */
data class NetworkAppConfiguration(
    val type: String = "NETWORK",
    override val data: AppConfiguration
) : AppConfiguration, AppConfigurationDecor {

    override val account_content: AccountContent
        get() = data.account_content
    override val contact_details: ContactData
        get() = data.contact_details
    override val contentful_config: ContentfulConfiguration?
        get() = data.contentful_config
    override val cookie_consent_config: CookieConsentConfiguration
        get() = data.cookie_consent_config
    override val geofences: List<GeofenceConfiguration>?
        get() = data.geofences
    override val mobile_engage: NorvaRexData?
        get() = data.mobile_engage
    override val remote_config: RemoteConfiguration
        get() = data.remote_config
    override val syte_account: SyteAccountData?
        get() = data.syte_account
    override val tracking_config: TrackingConfiguration
        get() = data.tracking_config

    /**
     * The has-checks forward too, answering from data rather than from the wrapper itself.
     */
    override fun hasContentful() = data.hasContentful()
    override fun hasGeofences() = data.hasGeofences()
    override fun hasVisualSearch() = data.hasVisualSearch()
}

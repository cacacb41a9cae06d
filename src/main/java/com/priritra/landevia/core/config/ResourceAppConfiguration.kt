/*
 * Wraps an AppConfiguration the same way as its network counterpart, but its type tag defaults to
 * RESOURCE; each overridden property reads straight from data.
 */
package com.priritra.landevia.core.config

/**
 * Since type is a constructor property, copy and equals include it, so two wrappers around the
 * same data compare unequal when their tags differ.
 */
data class ResourceAppConfiguration(
        val type: String = "RESOURCE",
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
     * Has-checks are not computed here but answered by the wrapped data's own implementations.
     */
    override fun hasContentful() = data.hasContentful()
    override fun hasGeofences() = data.hasGeofences()
    override fun hasVisualSearch() = data.hasVisualSearch()
}

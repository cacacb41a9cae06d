/*
 * Holds the app configuration as an immutable data class implementing AppConfiguration, with every
 * section defaulted so a configuration can be built from partial input. The three has-methods
 * answer feature checks from the held data: optional sections are nullable, and a feature counts
 * as present only when its section exists and its required strings are non-empty.
 */
package com.priritra.landevia.core.config

data class AppConfigurationImpl(override val remote_config: RemoteConfiguration = RemoteConfiguration(),
                                override val tracking_config: TrackingConfiguration = TrackingConfiguration(),
                                override val contact_details: ContactData = ContactData(),
                                override val account_content: AccountContent = AccountContent(),
                                override val mobile_engage: NorvaRexData? = null,
                                override val syte_account: SyteAccountData? = null,
                                override val geofences: List<GeofenceConfiguration> = emptyList(),
                                override val contentful_config: ContentfulConfiguration? = null,
                                override val cookie_consent_config: CookieConsentConfiguration = CookieConsentConfiguration()) : AppConfiguration {

    /**
     * Because contentful_config is a val, the null check smart-casts it for the reads that follow;
     * a config whose access_token or space_id has length 0 still returns false.
     */
    override fun hasContentful(): Boolean {
        return contentful_config != null
            && contentful_config.access_token.length > 0
            && contentful_config.space_id.length > 0
    }
    /**
     * Only checks that the list has entries, not what those geofences contain.
     */
    override fun hasGeofences(): Boolean {
        return geofences.isNotEmpty()
    }
    /**
     * Only feed_name is checked, so a non-null syte_account whose feed_name has length 0 returns
     * false.
     */
    override fun hasVisualSearch(): Boolean {
        return syte_account != null
            && syte_account.feed_name.length > 0
    }
}

/*
 * Abstracts boolean feature flags so that consumers such as ConfigurationManager depend on no
 * particular backend.
 */
package com.priritra.landevia.core.remote.config.featureflags

interface FeatureFlagProvider {
    fun shouldHideLeftIslandInCheckout(): Boolean
    val isDateOfBirthFieldEnabled: Boolean
    val isDateOfBirthMyAccountRegistrationEnabled: Boolean
    val isPayInDefaultBrowserEnabled: Boolean

    /**
     * Takes a country ISO code and folds the three new-account flags into one answer.
     */
    fun isNewMyAccountEnabledFor(isoCode: String): Boolean

    val isNewMyAccountEnabledForAT: Boolean

    val isNewMyAccountEnabledForMemberCountry: Boolean

    val isGaltaTixEnabled: Boolean

    val isMembershipIdEnabled: Boolean

    val isNewMyAccountEnabled: Boolean

    val isSubscriptionBannerEnabled: Boolean

    val isPasswordInputFieldComposeEnabled: Boolean
}

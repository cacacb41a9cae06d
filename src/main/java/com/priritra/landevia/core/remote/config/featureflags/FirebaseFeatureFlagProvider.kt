/*
 * Implements every flag by reading the process-wide Firebase Remote Config instance on each
 * access, so nothing is cached. A read reflects whatever values are currently activated. Values
 * change once FirebaseRemoteConfigInitializationHandler activates a fetch, and before that
 * getBoolean returns in-app defaults or false.
 */
package com.priritra.landevia.core.remote.config.featureflags

import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.remoteConfig

class FirebaseFeatureFlagProvider : FeatureFlagProvider {

    /**
     * Checks in order: the AT flag for Austria, then the member-country flag for any of eight
     * codes, then the global flag. For example, "fr" with the member-country flag on returns true
     * even if the global flag is off, while "de" falls through to the global flag.
     */
    override fun isNewMyAccountEnabledFor(isoCode: String): Boolean {
        val sixTacoCountries =
            listOf("AT", "BE", "CH", "ES", "FR", "IT", "NL", "PL")

        // Kotlin's uppercase() is locale-invariant, so "at" matches on any device locale.
        return if (isNewMyAccountEnabledForAT && isoCode.uppercase() == "AT")
            true
        else if (isNewMyAccountEnabledForMemberCountry && isoCode.uppercase() in sixTacoCountries)
            true
        else isNewMyAccountEnabled

    }

    override val isMembershipIdEnabled: Boolean
        get() = Firebase.remoteConfig.getBoolean(FeatureFlagKeys.MembershipIdEnabled)

    override val isNewMyAccountEnabled: Boolean
        get() = Firebase.remoteConfig.getBoolean(FeatureFlagKeys.newMyAccountEnabled)

    override val isNewMyAccountEnabledForAT: Boolean
        get() = Firebase.remoteConfig.getBoolean(FeatureFlagKeys.newMyAccountAT_enabled)

    override val isNewMyAccountEnabledForMemberCountry: Boolean
        get() = Firebase.remoteConfig.getBoolean(FeatureFlagKeys.newMyAccountMemberCountryEnabled)

    /**
     * Exposed as a function rather than a property, but it reads the flag in the same way.
     */
    override fun shouldHideLeftIslandInCheckout(): Boolean {
        return Firebase.remoteConfig.getBoolean(FeatureFlagKeys.HideLeftIslandInCheckout)
    }

    override val isDateOfBirthFieldEnabled: Boolean
        get() = Firebase.remoteConfig.getBoolean(FeatureFlagKeys.DateOfBirthFieldEnabled)

    override val isGaltaTixEnabled: Boolean
        get() = Firebase.remoteConfig.getBoolean(FeatureFlagKeys.galtaTixEnabled)

    override val isDateOfBirthMyAccountRegistrationEnabled: Boolean
        get() = Firebase.remoteConfig.getBoolean(FeatureFlagKeys.DateOfBirthMyAccountRegistrationEnabled)

    override val isPayInDefaultBrowserEnabled: Boolean
        get() = Firebase.remoteConfig.getBoolean(FeatureFlagKeys.PayInDefaultBrowserEnabled)

    override val isSubscriptionBannerEnabled: Boolean
        get() = Firebase.remoteConfig.getBoolean(FeatureFlagKeys.APP_3_19_0_SUBSCRIPTION_BANNER_ENABLED)

    override val isPasswordInputFieldComposeEnabled: Boolean
        get() = Firebase.remoteConfig.getBoolean(FeatureFlagKeys.PasswordInputFieldComposeViewEnabled)
}

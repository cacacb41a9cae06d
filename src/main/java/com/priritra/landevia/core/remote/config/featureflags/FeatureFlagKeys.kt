/*
 * Holds the Remote Config parameter names read by FirebaseFeatureFlagProvider. Lookups go by the
 * string value and not the constant name, so each string must match its console key exactly. A
 * name that matches no key yields false.
 */
package com.priritra.landevia.core.remote.config.featureflags

object FeatureFlagKeys {
    const val MembershipIdEnabled = "app_2024_12_30_membership_id_enabled"
    const val HideLeftIslandInCheckout = "app_2024_2_30_hideLeftIslandInCheckout"
    const val DateOfBirthFieldEnabled = "app_2024_3_30_dateOfBirthField_enabled"
    const val DateOfBirthMyAccountRegistrationEnabled =
        "app_2024_4_30_dateOfBirthMyAccountRegistration_enabled"
    const val PayInDefaultBrowserEnabled = "app_2024_4_10_payInDefaultBrowser_enabled"
    const val newMyAccountAT_enabled = "android_app_newMyAccount_AT_enabled"

    const val newMyAccountMemberCountryEnabled =
        "android_app_newMyAccount_MemberCountry_enabled"

    /**
     * The constant name and its key string differ, and only the string is sent to Remote Config.
     */
    const val galtaTixEnabled = "app_2024_6_10_collectBirthday_enabled"

    const val APP_3_19_0_SUBSCRIPTION_BANNER_ENABLED = "app_3_19_0_subscription_banner_enabled"

    const val PasswordInputFieldComposeViewEnabled = "android_app_composePasswordView_enabled"

    const val newMyAccountEnabled = "android_app_newMyAccount_enabled"
}

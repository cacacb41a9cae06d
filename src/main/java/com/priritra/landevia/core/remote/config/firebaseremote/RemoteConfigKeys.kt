package com.priritra.landevia.core.remote.config.firebaseremote

/**
 * Names of the numeric Remote Config parameters read by FirebaseRemoteConfigProvider, matched
 * exactly.
 */
object RemoteConfigKeys {
    const val SubscriptionBannerDismissedNumber = "app_2024_6_30_subscription_banner_dismissed_number"
    const val SubscriptionBannerTimeDuration = "subscription_banner_time_duration"
}

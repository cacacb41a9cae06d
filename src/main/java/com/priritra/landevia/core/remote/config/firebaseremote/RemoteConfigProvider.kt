package com.priritra.landevia.core.remote.config.firebaseremote

/**
 * Backend-neutral access to the numeric subscription-banner settings.
 */
interface RemoteConfigProvider {
    fun getSubscriptionBannerDismissedNumber(): Long
    fun getSubscriptionBannerTimeDuration(): Long
}

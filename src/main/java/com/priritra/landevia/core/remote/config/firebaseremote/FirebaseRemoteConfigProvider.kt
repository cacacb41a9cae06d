/*
 * Reads the two subscription-banner numbers from the global Remote Config instance on each call. A
 * key with no fetched or default value yields 0.
 */
package com.priritra.landevia.core.remote.config.firebaseremote

import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.remoteConfig

class FirebaseRemoteConfigProvider : RemoteConfigProvider {
    override fun getSubscriptionBannerDismissedNumber(): Long  {
        return Firebase.remoteConfig.getLong(RemoteConfigKeys.SubscriptionBannerDismissedNumber)
    }

    override fun getSubscriptionBannerTimeDuration(): Long {
        return Firebase.remoteConfig.getLong(RemoteConfigKeys.SubscriptionBannerTimeDuration)
    }
}

/*
 * Lets the consent switch turn Firebase Analytics collection on or off through the activity's
 * FirebaseAnalytics instance.
 */
package app.tracking3

import android.app.Activity
import com.google.firebase.analytics.FirebaseAnalytics
import tracking.CookieConsentTracker

class AnalyticsToggleTracker : CookieConsentTracker {
    override fun trackConsentChange(activity: Activity, enabled: Boolean) {
        // Analytics collection follows the consent switch.
        FirebaseAnalytics.getInstance(activity).setAnalyticsCollectionEnabled(enabled)
    }
}

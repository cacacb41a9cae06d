/*
 * Maps each cookie consent toggle onto Firebase Crashlytics, switching crash report collection on
 * or off with the given flag.
 */
package app.tracking3

import android.app.Activity
import com.google.firebase.crashlytics.FirebaseCrashlytics
import tracking.CookieConsentTracker

class CrashlyticsConsentTracker : CookieConsentTracker {
    override fun trackConsentChange(activity: Activity, enabled: Boolean) {
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(enabled)
    }
}

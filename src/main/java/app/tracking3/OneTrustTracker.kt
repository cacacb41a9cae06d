package app.tracking3

import android.app.Activity
import tracking.CookieConsentTracker
import tracking.TrackingRepository

/**
 * The consent platform's tracker. The consents themselves are stored through the repository by the
 * consent screens, so a consent change has nothing more to record here.
 */
class OneTrustTracker(private val repository: TrackingRepository) : CookieConsentTracker {
    override fun trackConsentChange(activity: Activity, enabled: Boolean) {}
}

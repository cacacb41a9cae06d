package app.tracking3

import android.app.Activity
import tracking.CookieConsentTracker
import tracking.NewsletterTracker

/**
 * Stand-in: the mParticle SDK is not part of this build, so this tracker sends nothing.
 */
class MParticleTracker : CookieConsentTracker, NewsletterTracker {
    override fun trackConsentChange(activity: Activity, enabled: Boolean) {}

    override fun trackSubscription(email: String, customerID: String?) {}

    override fun trackUnsubscription() {}
}

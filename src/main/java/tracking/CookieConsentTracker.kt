package tracking

import android.app.Activity

import com.landevia.core.tracking.data.models.CookieConsentModel

/**
 * A lambda can implement this fun interface because trackConsentList has an empty default body.
 */
fun interface CookieConsentTracker {
    /**
     * Track the consent change
     * @param activity the current activity
     * @param enabled if all Consents are enabled
     */
    fun trackConsentChange(activity: Activity, enabled: Boolean)


    /**
     * Track the consents made by user
     * @param consent List of Each Consent Type
     */
    fun trackConsentList(consent: List<CookieConsentModel>) {}
}

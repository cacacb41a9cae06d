/*
 * Forwards session lifecycle steps and cookie consent to the static Adjust API and keeps no state
 * of its own. Lifecycle callbacks report fixed event tokens through sendEvent, a consent toggle
 * becomes a third-party-sharing setting, and the consent list switches the whole SDK on or off.
 */
package app.tracking3

import android.app.Activity
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.adjust.sdk.AdjustThirdPartySharing
import com.landevia.core.tracking.data.models.CookieConsentModel
import tracking.CookieConsentTracker
import tracking.SessionTracker

class AdjustConsentTracker : CookieConsentTracker, SessionTracker {

    private fun sendEvent(action: String) {
        val adsTrackerEvent = AdjustEvent(action)
        Adjust.trackEvent(adsTrackerEvent)
    }


    override fun trackStart() {
        sendEvent("djboqn")
    }

    override fun trackConsentChange(activity: Activity, enabled: Boolean) {
        val adjustThirdPartySharing = AdjustThirdPartySharing(enabled)
        Adjust.trackThirdPartySharing(adjustThirdPartySharing)
    }

    override fun trackFinish() {
        sendEvent("c0wkwg")
    }

    override fun trackReset() {
        sendEvent("1cptax")
    }

    override fun trackClose() {
        sendEvent("2wib2e")
    }

    override fun trackConsentList(consent: List<CookieConsentModel>) {
        // Adjust follows the consent state of the first mandatory cookie
        val mandatory = consent.firstOrNull { it.isMandatory }
        // The safe call yields null when there is no mandatory entry, so an empty list, a list
        // without a mandatory cookie, or an unset mandatory cookie all lead to disable.
        if (mandatory?.isCookieSet == true) {
            Adjust.enable()
        } else {
            Adjust.disable()
        }
    }

    override fun trackUpdate() {
        sendEvent("o5fkhd")
    }

}

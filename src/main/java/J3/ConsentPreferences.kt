/*
 * Keeps consent bookkeeping flags in SharedPreferences: whether the cookie-consent query has been
 * shown, whether tracking is enabled, and clearing of the reconsent-required flag.
 */
package J3

import android.content.SharedPreferences
import androidx.core.content.edit
import com.priritra.landevia.core.remote.config.manager.ConfigurationManager
import com.google.gson.Gson

class ConsentPreferences(
    private val sharedPreferences: SharedPreferences,
    private val configManager: ConfigurationManager,
    private val gson: Gson
) {

    fun markCookieConsentQueried() {
        // With commit = true the write is synchronous, so the flag is on disk before this returns
        // and a later needsCookieConsentQuery sees it.
        sharedPreferences.edit(commit = true) {
            this.putBoolean(PREFERENCES_COOKIE_CONSENT_QUERIED, true)
        }
    }

    fun disableTracking() {
        sharedPreferences.edit(commit = true) { this.putBoolean(PREFS_CONFIG_TRACKING_ENABLED, false) }
    }

    fun enableTracking() {
        sharedPreferences.edit(commit = true) { this.putBoolean(PREFS_CONFIG_TRACKING_ENABLED, true) }
    }

    /**
     * With no stored value the default false makes this return true, so a fresh install needs the
     * query until markCookieConsentQueried has run.
     */
    fun needsCookieConsentQuery(): Boolean {
        return !sharedPreferences.getBoolean(
            PREFERENCES_COOKIE_CONSENT_QUERIED,
            false
        )
    }

    fun clearReconsentRequired() {
        // Unlike the methods above this uses apply, which updates the in-memory value at once but
        // writes to disk in the background.
        sharedPreferences.edit()
            .putBoolean(PREFERENCES_RECONSENT_REQUIRED, false).apply()
    }

    companion object {
        private const val PREFERENCES_COOKIE_CONSENT_QUERIED =
            "com.priritra.landevia.core.config.CoreConstants.PREFERENCES_COOKIE_CONSENT_QUERIED"
        private const val PREFERENCES_RECONSENT_REQUIRED =
            "com.priritra.landevia.core.config.CoreConstants.PREFERENCES_RECONSENT_REQUIRED"
        private const val PREFS_CONFIG_TRACKING_ENABLED = "PREFS_CONFIG_TRACKING_ENABLED"
    }
}

package app.tracking3

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import app.core.ApplicationInformation
import com.priritra.landevia.core.remote.config.manager.ConfigurationManager
import tracking.CookieConsentTracker

/**
 * Stand-in: the Facebook app-events SDK is not part of this build, so this tracker sends nothing.
 */
class FacebookEventTracker(
    private val context: Context,
    private val configManager: ConfigurationManager,
    private val sharedPreferences: SharedPreferences,
    private val applicationInformation: ApplicationInformation
) : CookieConsentTracker {
    override fun trackConsentChange(activity: Activity, enabled: Boolean) {}

    fun logRawEvent(name: String, parameters: Bundle) {}
}

package app.onboarding

import android.content.SharedPreferences
import com.priritra.landevia.core.remote.config.firebaseremote.FirebaseRemoteConfigInitializationHandler
import tracking.TrackingManager
import javax.inject.Inject

/**
 * Handle behaviours related to finishing the app onboarding flow.
 */
class OnboardingCompleter @Inject constructor(
    private val preferences: SharedPreferences,
    private val remoteConfigHandler: FirebaseRemoteConfigInitializationHandler,
    private val trackingManager: TrackingManager
) {

    /**
     * Marks the onboarding flow as completed.
     */
    fun finishOnboarding() {
        // commit() writes synchronously, so the done flag is already on disk before tracking is
        // notified and remote config is reset.
        preferences.edit().apply {
            putBoolean(PREFS_APPLICATION_ONBOARDING_DONE, true)
            commit()
        }
        trackingManager.markReady()
        // Remote config is reset only after the flag is stored and tracking has run.
        remoteConfigHandler.reset()
    }

    companion object {
        /**
         * This constant serves as a key for preferences.
         */
        const val PREFS_APPLICATION_ONBOARDING_DONE = "PREFS_APPLICATION_ONBOARDING_DONE"
    }
}

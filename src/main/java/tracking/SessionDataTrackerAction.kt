/*
 * Keeps a SessionData object and passes that same reference to AnalyticsTracker.trackSessionData
 * on each invocation.
 */
package tracking

import com.priritra.landevia.core.session.model.SessionData

internal class SessionDataTrackerAction(private val sessionData: SessionData) : (AnalyticsTracker) -> Unit {
    override fun invoke(tracker: AnalyticsTracker) {
        tracker.trackSessionData(sessionData)
    }
}

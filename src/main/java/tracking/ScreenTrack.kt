/*
 * Holds a userId string and passes it to AnalyticsTracker.trackUserId when invoked.
 */
package tracking

class ScreenTrack(val userId: String) : (AnalyticsTracker) -> Unit {
    override fun invoke(tracker: AnalyticsTracker) {
        tracker.trackUserId(userId)
    }
}

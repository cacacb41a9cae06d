/*
 * Calls trackClearUser on the given AnalyticsTracker each time it is invoked.
 */
package tracking

class ClearUserTrack : (AnalyticsTracker) -> Unit {
    override fun invoke(tracker: AnalyticsTracker) {
        tracker.trackClearUser()
    }
}

/*
 * Calls trackStartup on the given AnalyticsTracker each time it is invoked.
 */
package tracking

class StopTrackingTrack : (AnalyticsTracker) -> Unit {
    override fun invoke(tracker: AnalyticsTracker) {
        tracker.trackStartup()
    }
}

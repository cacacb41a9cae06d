/*
 * Calls trackSkip on the given AnalyticsTracker each time it is invoked.
 */
package tracking

class ResetSessionTrack : (AnalyticsTracker) -> Unit {
    override fun invoke(tracker: AnalyticsTracker) {
        tracker.trackSkip()
    }
}

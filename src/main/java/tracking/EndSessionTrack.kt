/*
 * Calls trackExit on the given AnalyticsTracker each time it is invoked.
 */
package tracking

class EndSessionTrack : (AnalyticsTracker) -> Unit {
    override fun invoke(tracker: AnalyticsTracker) {
        tracker.trackExit()
    }
}

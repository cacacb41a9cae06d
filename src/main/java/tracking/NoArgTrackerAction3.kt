/*
 * A singleton with no state that calls trackPageReady on whichever AnalyticsTracker it receives.
 */
package tracking

internal object NoArgTrackerAction3 : (AnalyticsTracker) -> Unit {
    override fun invoke(tracker: AnalyticsTracker) = tracker.trackPageReady()
}

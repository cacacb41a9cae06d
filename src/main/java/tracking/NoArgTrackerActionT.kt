/*
 * A singleton with no state that calls trackQuit on whichever AnalyticsTracker it receives.
 */
package tracking

internal object NoArgTrackerActionT : (AnalyticsTracker) -> Unit {
    override fun invoke(tracker: AnalyticsTracker) = tracker.trackQuit()
}

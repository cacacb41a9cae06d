/*
 * A singleton with no state that calls trackSessionStart on whichever AnalyticsTracker it
 * receives.
 */
package tracking

internal object NoArgTrackerActionP : (AnalyticsTracker) -> Unit {
    override fun invoke(tracker: AnalyticsTracker) = tracker.trackSessionStart()
}

/*
 * A singleton with no state that calls trackAccountOpen on whichever AnalyticsTracker it receives.
 */
package tracking

internal object NoArgTrackerAction2 : (AnalyticsTracker) -> Unit {
    override fun invoke(tracker: AnalyticsTracker) = tracker.trackAccountOpen()
}

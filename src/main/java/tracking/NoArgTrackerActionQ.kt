/*
 * A singleton with no state that calls trackFilterApply on whichever AnalyticsTracker it receives.
 */
package tracking

internal object NoArgTrackerActionQ : (AnalyticsTracker) -> Unit {
    override fun invoke(tracker: AnalyticsTracker) = tracker.trackFilterApply()
}

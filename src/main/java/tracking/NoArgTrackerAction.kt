/*
 * A singleton with no state that calls trackOverlayOpen on whichever AnalyticsTracker it receives.
 */
package tracking

internal object NoArgTrackerAction : (AnalyticsTracker) -> Unit {
    override fun invoke(tracker: AnalyticsTracker) = tracker.trackOverlayOpen()
}

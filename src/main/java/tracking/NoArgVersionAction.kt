/*
 * A singleton with no state that calls trackLayoutReady on whichever AnalyticsTracker it receives.
 */
package tracking

internal object NoArgVersionAction : (AnalyticsTracker) -> Unit {
    override fun invoke(tracker: AnalyticsTracker) = tracker.trackLayoutReady()
}

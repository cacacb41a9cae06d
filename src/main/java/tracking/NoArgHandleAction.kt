/*
 * A singleton with no state that calls trackScrollEnd on whichever AnalyticsTracker it receives.
 */
package tracking

internal object NoArgHandleAction : (AnalyticsTracker) -> Unit {
    override fun invoke(tracker: AnalyticsTracker) = tracker.trackScrollEnd()
}

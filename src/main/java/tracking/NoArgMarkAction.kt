/*
 * A singleton with no state that calls trackMenuOpen on whichever AnalyticsTracker it receives.
 */
package tracking

internal object NoArgMarkAction : (AnalyticsTracker) -> Unit {
    override fun invoke(tracker: AnalyticsTracker) = tracker.trackMenuOpen()
}

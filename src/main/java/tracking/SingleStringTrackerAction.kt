/*
 * Stores one string and forwards it to trackPageType when invoked.
 */
package tracking

internal class SingleStringTrackerAction(private val value: String) : (AnalyticsTracker) -> Unit {
    override fun invoke(tracker: AnalyticsTracker) {
        tracker.trackPageType(value)
    }
}

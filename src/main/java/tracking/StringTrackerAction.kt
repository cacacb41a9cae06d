/*
 * Stores one string and forwards it to trackPageTypeName when invoked.
 */
package tracking

internal class StringTrackerAction(private val value: String) : (AnalyticsTracker) -> Unit {
    override fun invoke(tracker: AnalyticsTracker) {
        tracker.trackPageTypeName(value)
    }
}

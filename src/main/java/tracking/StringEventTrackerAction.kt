/*
 * Stores one string and forwards it to AnalyticsTracker.trackVersion when invoked.
 */
package tracking

internal class StringEventTrackerAction(private val value: String) : (AnalyticsTracker) -> Unit {
    override fun invoke(tracker: AnalyticsTracker) {
        tracker.trackVersion(value)
    }
}

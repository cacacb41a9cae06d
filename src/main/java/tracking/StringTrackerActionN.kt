/*
 * Stores one string and forwards it to trackSiteGroupChange when invoked.
 */
package tracking

internal class StringTrackerActionN(private val value: String) : (AnalyticsTracker) -> Unit {
    override fun invoke(tracker: AnalyticsTracker) {
        tracker.trackSiteGroupChange(value)
    }
}

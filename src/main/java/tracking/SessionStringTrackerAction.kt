/*
 * Stores one string and forwards it to trackSiteGroupEnter when invoked.
 */
package tracking

internal class SessionStringTrackerAction(private val value: String) : (AnalyticsTracker) -> Unit {
    override fun invoke(tracker: AnalyticsTracker) {
        tracker.trackSiteGroupEnter(value)
    }
}

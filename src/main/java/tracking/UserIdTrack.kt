/*
 * Holds a siteGroup string and passes it to AnalyticsTracker.trackSiteGroup when invoked.
 */
package tracking

class UserIdTrack(val siteGroup: String) : (AnalyticsTracker) -> Unit {
    override fun invoke(tracker: AnalyticsTracker) {
        tracker.trackSiteGroup(siteGroup)
    }
}

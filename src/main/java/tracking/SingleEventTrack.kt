/*
 * Holds a siteGroup string and passes it to AnalyticsTracker.trackSiteGroupSet when invoked.
 */
package tracking

class SingleEventTrack(val siteGroup: String) : (AnalyticsTracker) -> Unit {
    override fun invoke(tracker: AnalyticsTracker) {
        tracker.trackSiteGroupSet(siteGroup)
    }
}

/*
 * Passes the stored name and LinkType to AnalyticsTracker.trackPageLink when invoked.
 */
package tracking

class ValuedEventTrack(val name: String, val linkType: LinkType) : (AnalyticsTracker) -> Unit {
    override fun invoke(tracker: AnalyticsTracker) {
        tracker.trackPageLink(name, linkType)
    }
}

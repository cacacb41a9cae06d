/*
 * Holds a string and a PageSiteGroup, and forwards both in that order to trackOrigin when invoked.
 */
package tracking

internal class StringHandlerTrackerAction(private val value: String, private val siteGroup: PageSiteGroup) :
    (AnalyticsTracker) -> Unit {
    override fun invoke(tracker: AnalyticsTracker) {
        tracker.trackOrigin(value, siteGroup)
    }
}

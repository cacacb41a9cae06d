/*
 * Stores four strings, two flags and a PageSiteGroup, and passes them in constructor order to
 * AnalyticsTracker.trackMembership on each invocation.
 */
package tracking

class FlaggedEventTrack(val value1: String, val value2: String, val value3: String, val value4: String, val flag1: Boolean, val flag2: Boolean, val provider: PageSiteGroup) : (AnalyticsTracker) -> Unit {
    override fun invoke(tracker: AnalyticsTracker) {
        tracker.trackMembership(value1, value2, value3, value4, flag1, flag2, provider)
    }
}

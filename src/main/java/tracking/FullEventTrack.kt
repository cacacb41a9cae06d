/*
 * Stores three strings, a flag, a fourth string and a PageSiteGroup, and passes them in that order
 * to AnalyticsTracker.trackRegistration.
 */
package tracking

class FullEventTrack(val value1: String, val value2: String, val value3: String, val flag: Boolean, val value4: String, val provider: PageSiteGroup) : (AnalyticsTracker) -> Unit {
    override fun invoke(tracker: AnalyticsTracker) {
        tracker.trackRegistration(value1, value2, value3, flag, value4, provider)
    }
}

/*
 * Stores six strings and passes them in constructor order to AnalyticsTracker.trackTeaserDetail
 * each time it is invoked.
 */
package tracking

class SixValueTrack(val value1: String, val value2: String, val value3: String, val value4: String, val value5: String, val value6: String) : (AnalyticsTracker) -> Unit {
    override fun invoke(tracker: AnalyticsTracker) {
        tracker.trackTeaserDetail(value1, value2, value3, value4, value5, value6)
    }
}

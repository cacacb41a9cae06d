/*
 * Stores four strings and passes them in constructor order to AnalyticsTracker.trackTeaser when
 * invoked.
 */
package tracking

class FourValueTrack(val value1: String, val value2: String, val value3: String, val value4: String) : (AnalyticsTracker) -> Unit {
    override fun invoke(tracker: AnalyticsTracker) {
        tracker.trackTeaser(value1, value2, value3, value4)
    }
}

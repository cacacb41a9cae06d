/*
 * Stores three strings and passes them in constructor order to AnalyticsTracker.trackDestination
 * when invoked.
 */
package tracking

class ThreeValueTrack(val value1: String, val value2: String, val value3: String) : (AnalyticsTracker) -> Unit {
    override fun invoke(tracker: AnalyticsTracker) {
        tracker.trackDestination(value1, value2, value3)
    }
}

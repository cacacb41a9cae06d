/*
 * Holds a name and a value and passes both to AnalyticsTracker.trackPoints when invoked.
 */
package tracking

class FirebaseEventTrack(val name: String, val value: String) : (AnalyticsTracker) -> Unit {
    override fun invoke(tracker: AnalyticsTracker) {
        tracker.trackPoints(name, value)
    }
}

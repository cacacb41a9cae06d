/*
 * Holds a string and a flag and passes both to trackSuccess when invoked.
 */
package tracking

internal class StringBooleanTrackerAction(private val value: String, private val flag: Boolean) :
    (AnalyticsTracker) -> Unit {
    override fun invoke(tracker: AnalyticsTracker) {
        tracker.trackSuccess(value, flag)
    }
}

/*
 * Captures two strings and passes them, first then second, to trackElementClick when invoked.
 */
package tracking

internal class StringPairTrackerAction(private val first: String, private val second: String) :
    (AnalyticsTracker) -> Unit {
    override fun invoke(tracker: AnalyticsTracker) {
        tracker.trackElementClick(first, second)
    }
}

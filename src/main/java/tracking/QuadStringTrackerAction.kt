/*
 * Stores four strings and forwards them unchanged, in constructor order, to
 * AnalyticsTracker.trackScreen when invoked.
 */
package tracking

internal class QuadStringTrackerAction(private val first: String, private val second: String, private val third: String, private val fourth: String) :
    (AnalyticsTracker) -> Unit {
    override fun invoke(tracker: AnalyticsTracker) {
        tracker.trackScreen(first, second, third, fourth)
    }
}

/*
 * Stores four strings and forwards them in constructor order to trackMemberStatus, so swapping
 * constructor arguments changes which value lands in each parameter.
 */
package tracking

internal class TrackFourStringsAction(private val first: String, private val second: String, private val third: String, private val fourth: String) :
    (AnalyticsTracker) -> Unit {
    override fun invoke(tracker: AnalyticsTracker) {
        tracker.trackMemberStatus(first, second, third, fourth)
    }
}

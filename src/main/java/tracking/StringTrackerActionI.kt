/*
 * Stores one string and forwards it to trackTabSwitch when invoked.
 */
package tracking

internal class StringTrackerActionI(private val value: String) : (AnalyticsTracker) -> Unit {
    override fun invoke(tracker: AnalyticsTracker) {
        tracker.trackTabSwitch(value)
    }
}

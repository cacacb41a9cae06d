/*
 * Captures a flag and forwards it to AnalyticsTracker.trackBirthdate when invoked.
 */
package tracking

internal class BooleanTrackerAction(private val flag: Boolean) : (AnalyticsTracker) -> Unit {
    override fun invoke(tracker: AnalyticsTracker) {
        tracker.trackBirthdate(flag)
    }
}

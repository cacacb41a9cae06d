/*
 * Captures a flag and forwards it to PageTracker.trackLoginState when invoked.
 */
package tracking

internal class BooleanCoreTrackerAction(private val flag: Boolean) : (PageTracker) -> Unit {
    override fun invoke(tracker: PageTracker) {
        tracker.trackLoginState(flag)
    }
}

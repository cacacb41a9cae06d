/*
 * Stores one string and forwards it to PageTracker.trackNewsletter when invoked.
 */
package tracking

internal class StringCoreTrackerAction(private val value: String) : (PageTracker) -> Unit {
    override fun invoke(tracker: PageTracker) {
        tracker.trackNewsletter(value)
    }
}

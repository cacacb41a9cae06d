/*
 * Stores one string and forwards it to PageTracker.trackCountryChange when invoked.
 */
package tracking

internal class StringCoreTrackerAction2(private val value: String) : (PageTracker) -> Unit {
    override fun invoke(tracker: PageTracker) {
        tracker.trackCountryChange(value)
    }
}

/*
 * Calls trackSave on the given PageTracker each time it is invoked.
 */
package tracking

class CloseTrack : (PageTracker) -> Unit {
    override fun invoke(tracker: PageTracker) {
        tracker.trackSave()
    }
}

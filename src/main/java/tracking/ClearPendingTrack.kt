/*
 * Calls trackCancel on the given PageTracker each time it is invoked.
 */
package tracking

class ClearPendingTrack : (PageTracker) -> Unit {
    override fun invoke(tracker: PageTracker) {
        tracker.trackCancel()
    }
}

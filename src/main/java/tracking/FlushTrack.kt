/*
 * Calls trackLogin on the given PageTracker each time it is invoked.
 */
package tracking

class FlushTrack : (PageTracker) -> Unit {
    override fun invoke(tracker: PageTracker) {
        tracker.trackLogin()
    }
}

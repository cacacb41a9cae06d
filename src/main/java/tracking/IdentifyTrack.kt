/*
 * Calls trackInit on the given PageTracker each time it is invoked.
 */
package tracking

class IdentifyTrack : (PageTracker) -> Unit {
    override fun invoke(tracker: PageTracker) {
        tracker.trackInit()
    }
}

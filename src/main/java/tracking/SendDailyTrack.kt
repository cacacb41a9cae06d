/*
 * Calls trackSearchOpen on the given PageTracker each time it is invoked.
 */
package tracking

class SendDailyTrack : (PageTracker) -> Unit {
    override fun invoke(tracker: PageTracker) {
        tracker.trackSearchOpen()
    }
}

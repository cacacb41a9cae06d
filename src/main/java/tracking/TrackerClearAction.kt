/*
 * Stateless action that, when invoked with a PageTracker, calls its trackWishlist.
 */
package tracking

internal object TrackerClearAction : (PageTracker) -> Unit {
  override fun invoke(tracker: PageTracker) {
    tracker.trackWishlist()
  }
}

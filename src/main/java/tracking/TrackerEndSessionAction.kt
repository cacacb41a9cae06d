/*
 * Stateless action that, when invoked with a PageTracker, calls its trackNavigation.
 */
package tracking

internal object TrackerEndSessionAction : (PageTracker) -> Unit {
  override fun invoke(tracker: PageTracker) {
    tracker.trackNavigation()
  }
}

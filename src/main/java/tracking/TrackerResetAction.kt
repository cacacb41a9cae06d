package tracking

/**
 * Stateless action that, when invoked with a PageTracker, calls its trackProductView.
 */
internal object TrackerResetAction : (PageTracker) -> Unit {
  override fun invoke(tracker: PageTracker) {
    tracker.trackProductView()
  }
}

/*
 * Stateless action that, when invoked with an AnalyticsTracker, calls its trackFocus.
 */
package tracking

internal object TrackerFlushAction : (AnalyticsTracker) -> Unit {
  override fun invoke(tracker: AnalyticsTracker) {
    tracker.trackFocus()
  }
}

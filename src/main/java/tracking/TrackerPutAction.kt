/*
 * Stores two strings and passes them, in order, to AnalyticsTracker.trackSearch on invocation.
 */
package tracking

internal class TrackerPutAction(
  private val first: String,
  private val second: String,
) : (AnalyticsTracker) -> Unit {
  override fun invoke(tracker: AnalyticsTracker) {
    tracker.trackSearch(first, second)
  }
}

/*
 * Stores an event name and attributes, forwarding both to PageTracker.trackRequest on invocation.
 */
package tracking

internal class TrackerLogEventAction(
  private val eventName: String,
  private val attributes: Map<String, String>,
) : (PageTracker) -> Unit {
  override fun invoke(tracker: PageTracker) {
    tracker.trackRequest(eventName, attributes)
  }
}

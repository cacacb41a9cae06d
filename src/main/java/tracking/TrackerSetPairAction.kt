/*
 * Stores a key and value, passing them in order to PageTracker.trackError when invoked.
 */
package tracking

internal class TrackerSetPairAction(
  private val key: String,
  private val value: String,
) : (PageTracker) -> Unit {
  override fun invoke(tracker: PageTracker) {
    tracker.trackError(key, value)
  }
}

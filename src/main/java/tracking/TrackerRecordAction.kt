/*
 * Captures a search result's query, source, position, title and url, forwarding them unchanged to
 * AnalyticsTracker.trackSearchResult when invoked.
 */
package tracking

internal class TrackerRecordAction(
  private val query: String,
  private val source: String,
  private val position: Int,
  private val title: String,
  private val url: String,
) : (AnalyticsTracker) -> Unit {
  override fun invoke(tracker: AnalyticsTracker) {
    tracker.trackSearchResult(query, source, position, title, url)
  }
}

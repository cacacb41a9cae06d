/*
 * Stores a page type and attributes, forwarding both to AnalyticsTracker.trackDeepLink when
 * invoked.
 */
package tracking

internal class TrackerSaveAttributesAction(
  private val pageType: PageType,
  private val attributes: Map<String, String>,
) : (AnalyticsTracker) -> Unit {
  override fun invoke(tracker: AnalyticsTracker) {
    tracker.trackDeepLink(pageType, attributes)
  }
}

/*
 * Stores a page type and link type, forwarding both to AnalyticsTracker.trackPageLinkClick when
 * invoked.
 */
package tracking

internal class TrackerSetEventAction(
  private val pageType: PageType,
  private val linkType: LinkType,
) : (AnalyticsTracker) -> Unit {
  override fun invoke(tracker: AnalyticsTracker) {
    tracker.trackPageLinkClick(pageType, linkType)
  }
}

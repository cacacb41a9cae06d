/*
 * Stores a site group name and forwards it to AnalyticsTracker.trackSiteGroupName when invoked.
 */
package tracking

internal class TrackerRemoveAction(
  private val siteGroupName: String,
) : (AnalyticsTracker) -> Unit {
  override fun invoke(tracker: AnalyticsTracker) {
    tracker.trackSiteGroupName(siteGroupName)
  }
}

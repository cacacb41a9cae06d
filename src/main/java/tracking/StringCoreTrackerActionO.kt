/*
 * Stores one string and forwards it to PageTracker.trackCampaignClick when invoked.
 */
package tracking

internal class StringCoreTrackerActionO(private val value: String) : (PageTracker) -> Unit {
    override fun invoke(tracker: PageTracker) {
        tracker.trackCampaignClick(value)
    }
}

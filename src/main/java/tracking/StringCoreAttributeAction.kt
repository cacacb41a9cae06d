/*
 * Stores one string and forwards it to PageTracker.trackCampaign when invoked.
 */
package tracking

internal class StringCoreAttributeAction(private val value: String) : (PageTracker) -> Unit {
    override fun invoke(tracker: PageTracker) {
        tracker.trackCampaign(value)
    }
}

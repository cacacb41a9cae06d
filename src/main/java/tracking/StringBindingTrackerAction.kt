/*
 * Holds a string and a banner type and passes both, in that order, to trackBannerGroup.
 */
package tracking

internal class StringBindingTrackerAction(private val value: String, private val bannerType: BannerType) :
    (AnalyticsTracker) -> Unit {
    override fun invoke(tracker: AnalyticsTracker) {
        tracker.trackBannerGroup(value, bannerType)
    }
}

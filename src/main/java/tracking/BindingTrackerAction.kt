/*
 * Keeps a banner type and calls trackBannerShow with it when invoked.
 */
package tracking

internal class BindingTrackerAction(private val bannerType: BannerType) : (AnalyticsTracker) -> Unit {
    override fun invoke(tracker: AnalyticsTracker) {
        tracker.trackBannerShow(bannerType)
    }
}

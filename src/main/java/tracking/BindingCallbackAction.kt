/*
 * Stores a banner type and passes it to AnalyticsTracker.trackBannerView when invoked.
 */
package tracking

internal class BindingCallbackAction(private val bannerType: BannerType) : (AnalyticsTracker) -> Unit {
    override fun invoke(tracker: AnalyticsTracker) {
        tracker.trackBannerView(bannerType)
    }
}

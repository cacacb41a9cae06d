/*
 * Holds a banner type and hands it to trackBannerClose on each invocation.
 */
package tracking

internal class BindingFlushAction(private val bannerType: BannerType) : (AnalyticsTracker) -> Unit {
    override fun invoke(tracker: AnalyticsTracker) {
        tracker.trackBannerClose(bannerType)
    }
}

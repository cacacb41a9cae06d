/*
 * Captures a string, a banner type and a second string, then forwards them to trackBannerClick in
 * that same order when invoked.
 */
package tracking

internal class StringBindingStringTrackerAction(private val first: String, private val bannerType: BannerType, private val second: String) :
    (AnalyticsTracker) -> Unit {
    override fun invoke(tracker: AnalyticsTracker) {
        tracker.trackBannerClick(first, bannerType, second)
    }
}

/*
 * Keeps a page type and calls trackPageAction with it when invoked.
 */
package tracking

internal class BindingTrackerActionJ(private val pageType: PageType) : (AnalyticsTracker) -> Unit {
    override fun invoke(tracker: AnalyticsTracker) {
        tracker.trackPageAction(pageType)
    }
}

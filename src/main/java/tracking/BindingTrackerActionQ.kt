/*
 * Keeps a page type and calls trackPageOpen with it when invoked.
 */
package tracking

internal class BindingTrackerActionQ(private val pageType: PageType) : (AnalyticsTracker) -> Unit {
    override fun invoke(tracker: AnalyticsTracker) {
        tracker.trackPageOpen(pageType)
    }
}

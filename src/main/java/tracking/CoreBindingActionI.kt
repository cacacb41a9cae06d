/*
 * Keeps a page type and calls PageTracker.trackPageLoad with it when invoked.
 */
package tracking

internal class CoreBindingActionI(private val pageType: PageType) : (PageTracker) -> Unit {
    override fun invoke(tracker: PageTracker) {
        tracker.trackPageLoad(pageType)
    }
}

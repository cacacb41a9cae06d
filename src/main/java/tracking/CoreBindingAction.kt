/*
 * Keeps a page type and calls PageTracker.trackPage with it when invoked.
 */
package tracking

internal class CoreBindingAction(private val pageType: PageType) : (PageTracker) -> Unit {
    override fun invoke(tracker: PageTracker) {
        tracker.trackPage(pageType)
    }
}

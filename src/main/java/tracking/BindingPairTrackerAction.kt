/*
 * Captures a page type and a link type, then forwards both to trackLink in that order when
 * invoked.
 */
package tracking

internal class BindingPairTrackerAction(private val pageType: PageType, private val linkType: LinkType) :
    (AnalyticsTracker) -> Unit {
    override fun invoke(tracker: AnalyticsTracker) {
        tracker.trackLink(pageType, linkType)
    }
}

/*
 * Passes the stored name, step number and PageType to PageTracker.trackStep when invoked.
 */
package tracking

class ParamEventTrack(val name: String, val step: Int, val pageType: PageType) : (PageTracker) -> Unit {
    override fun invoke(tracker: PageTracker) {
        tracker.trackStep(name, step, pageType)
    }
}

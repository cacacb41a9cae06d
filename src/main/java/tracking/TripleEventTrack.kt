/*
 * Stores three strings and passes them in constructor order to PageTracker.trackErrorWithGroup
 * when invoked.
 */
package tracking

class TripleEventTrack(val value1: String, val value2: String, val value3: String) : (PageTracker) -> Unit {
    override fun invoke(tracker: PageTracker) {
        tracker.trackErrorWithGroup(value1, value2, value3)
    }
}

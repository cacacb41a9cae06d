/*
 * Holds a decision string and passes it to DecisionTracker.trackDecision when invoked.
 */
package tracking

class UserPropertyTrack(val decision: String) : (DecisionTracker) -> Unit {
    override fun invoke(tracker: DecisionTracker) {
        tracker.trackDecision(decision)
    }
}

/*
 * Calls trackUpdate on the given SessionTracker each time it is invoked.
 */
package tracking

class AdjustResetTrack : (SessionTracker) -> Unit {
    override fun invoke(adjustTracker: SessionTracker) {
        adjustTracker.trackUpdate()
    }
}

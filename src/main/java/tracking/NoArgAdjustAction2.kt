/*
 * A singleton with no state that calls trackReset on whichever SessionTracker it receives.
 */
package tracking

internal object NoArgAdjustAction2 : (SessionTracker) -> Unit {
    override fun invoke(adjustTracker: SessionTracker) = adjustTracker.trackReset()
}

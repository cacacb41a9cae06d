/*
 * A singleton with no state that calls trackClose on whichever SessionTracker it receives.
 */
package tracking

internal object NoArgAdjustAction3 : (SessionTracker) -> Unit {
    override fun invoke(adjustTracker: SessionTracker) = adjustTracker.trackClose()
}

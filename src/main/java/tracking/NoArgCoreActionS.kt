/*
 * A singleton with no state that calls trackBasket on whichever PageTracker it receives.
 */
package tracking

internal object NoArgCoreActionS : (PageTracker) -> Unit {
    override fun invoke(tracker: PageTracker) = tracker.trackBasket()
}

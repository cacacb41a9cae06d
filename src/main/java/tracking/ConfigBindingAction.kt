/*
 * Holds a TrackingBasketViewModel reference and passes that same instance to
 * PageTracker.trackModel on each invocation.
 */
package tracking

import tracking.basket.TrackingBasketViewModel

internal class ConfigBindingAction(private val basket: TrackingBasketViewModel) : (PageTracker) -> Unit {
    override fun invoke(tracker: PageTracker) {
        tracker.trackModel(basket)
    }
}

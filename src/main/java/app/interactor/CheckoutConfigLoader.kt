/*
 * Loads the tracking basket asynchronously and delivers it as a TrackingBasketViewModel to
 * onSuccess, or a Throwable to onError. The checkout configuration is returned directly from the
 * injected use case.
 */
package app.interactor

import app.checkout.GetCheckoutConfigUseCase
import app.domain.usecase.TrackingBasketUseCase
import app.usecase.CoroutineCallbacks
import com.priritra.landevia.core.remote.config.CheckoutConfiguration
import tracking.TrackingRepository
import tracking.basket.TrackingBasketMapper
import tracking.basket.TrackingBasketViewModel
import javax.inject.Inject

class CheckoutConfigLoader @Inject constructor(private val trackingRepository: TrackingRepository,
                           private val getCheckoutConfigUseCase: GetCheckoutConfigUseCase) {
    fun loadCheckoutConfig(
            onSuccess: (TrackingBasketViewModel) -> Unit,
            onError: (Throwable) -> Unit
    ) {
        // Unit is the only input, because the basket comes from the tracking repository, and a
        // fresh mapper is made on each call.
        val trackingBasketUseCase = TrackingBasketUseCase(trackingRepository, TrackingBasketMapper())
        trackingBasketUseCase.execute(Unit, CoroutineCallbacks(onSuccess, onError))
    }

    /**
     * Gets the checkout configuration
     */
    fun getCheckoutConfiguration(): CheckoutConfiguration = getCheckoutConfigUseCase.execute()
}

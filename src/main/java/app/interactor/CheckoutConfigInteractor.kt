/*
 * Gives access to checkout data in two ways. The tracking basket is loaded asynchronously, and the
 * result comes back through callbacks. The checkout configuration is read directly from the
 * injected use case and returned to the caller.
 */
package app.interactor

import app.checkout.GetCheckoutConfigUseCase
import app.domain.usecase.TrackingBasketUseCase
import com.priritra.landevia.core.remote.config.CheckoutConfiguration
import tracking.TrackingRepository
import tracking.basket.TrackingBasketMapper
import tracking.basket.TrackingBasketViewModel
import app.usecase.CoroutineCallbacks
import javax.inject.Inject

class CheckoutConfigInteractor @Inject constructor(private val trackingRepository: TrackingRepository,
                               private val getCheckoutConfigUseCase: GetCheckoutConfigUseCase) {
    fun loadCheckoutConfig(
            successCallback: (TrackingBasketViewModel) -> Unit,
            errorCallback: (Throwable) -> Unit
    ) {
        // A new use case with a new mapper is built on each call, sharing only the injected
        // tracking repository.
        val trackingBasketUseCase = TrackingBasketUseCase(trackingRepository, TrackingBasketMapper())
        trackingBasketUseCase.execute(Unit, CoroutineCallbacks(successCallback, errorCallback))
    }

    fun getCheckoutConfiguration(): CheckoutConfiguration = getCheckoutConfigUseCase.execute()
}

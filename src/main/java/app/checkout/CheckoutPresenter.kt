/*
 * Opens checkout in the cart view at the URL of the interactor's current configuration, and sends
 * a loaded configuration to tracking.
 */
package app.checkout

import app.cart.webview.CartWebViewContract
import app.events.Event
import app.interactor.CheckoutConfigInteractor
import app.presenter.BaseScreen
import tracking.TrackingManager
import javax.inject.Inject

class CheckoutPresenter @Inject constructor(private val interactor: CheckoutConfigInteractor, private val trackingManager: TrackingManager) :
	app.presenter.BaseScreen<CartWebViewContract>() {

	fun onCheckout() {
		interactor.loadCheckoutConfig({ checkout ->
			checkout?.let {
				trackingManager.trackModel(checkout)
				trackingManager.trackStart()
			}
		}, { e: Throwable -> e.printStackTrace() })
		// Called outside the load callback, so the URL comes from whatever configuration the
		// interactor already holds.
		view?.openCartCheckout(interactor.getCheckoutConfiguration().checkoutUrl)
	}

	fun onAuthEvent(event: Event) {
		view?.startCheckout(interactor.getCheckoutConfiguration().checkoutUrl, event)
	}
}

package app.cart.webview

import app.events.Event
import app.presenter.WebViewMvpView

interface CartWebViewContract : WebViewMvpView {

    /**
     * start checkout flow
     * @param cartCheckoutUrl the URL to open for the checkout page
     */
    fun openCartCheckout(cartCheckoutUrl: String)
    /**
     * The event decides the back stack and which auth flags checkout receives.
     */
    fun startCheckout(checkoutUrl: String, event: Event)
}

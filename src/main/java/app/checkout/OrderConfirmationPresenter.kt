package app.checkout

import app.checkout2.CheckoutView
import app.interactor.CheckoutConfigLoader
import app.tracking.TrackOrderSuccessUseCase
import com.priritra.landevia.core.remote.config.CheckoutConfiguration
import tracking.TrackingManager
import app.presenter.BaseScreen
import javax.inject.Inject
import tracking.PageType

class OrderConfirmationPresenter @Inject constructor(private val checkoutInteractor: CheckoutConfigLoader,
                                             private val trackingManager: TrackingManager,
                                             private val trackOrderSuccessUseCase: TrackOrderSuccessUseCase): BaseScreen<CheckoutView>() {

    private fun trackOrderSuccessAndFinish() {
        trackOrderSuccessUseCase.trackOrderSuccess()
        view?.collapseMainMenu()
    }

    /** The URL that onUrlChanged checked last; its page start is not checked again. */
    private var checkedUrl: String? = null

    /**
     * A null URL is ignored.
     */
    fun onUrlChanged(url: String?) {
        checkedUrl = url
        url?.let {
            // A substring match, so any URL that contains the confirmation URL counts as order
            // success.
            if (it.contains(checkoutInteractor.getCheckoutConfiguration().checkoutConfirmationUrl)) {
                view?.onSessionSynced()
                view?.hideProgress()
                trackOrderSuccessAndFinish()
            }
        }
    }

    fun onUrlLoaded(url: String?) {
        // A link the web view followed was checked when it was requested; other loads (the first
        // page, form posts) are checked as they start.
        if (url != checkedUrl) onUrlChanged(url)
    }

    fun getCheckoutConfiguration(): CheckoutConfiguration = checkoutInteractor.getCheckoutConfiguration()

    fun trackPageView(pageType: PageType) = trackingManager.trackPageOpen(pageType)

    fun onCheckoutClosed() = trackingManager.trackPageExit(PageType.CHECKOUT)

    /**
     * Only tracks the model; a null config or a load error changes nothing on the view.
     */
    fun observeCheckout() {
        checkoutInteractor.loadCheckoutConfig({ checkout ->
            checkout?.let {
                trackingManager.trackModel(it)
            }
        }, { e: Throwable -> e.printStackTrace() })
    }
}

package app.checkout2

import app.presenter.WebViewMvpView

/**
 * Checkout screen contract, adding session, menu and error callbacks to WebViewMvpView.
 */
interface CheckoutView : WebViewMvpView {

    /**
     * Update the view once the session data is available
     */
    fun onSessionSynced()

    /**
     * Collapse Main menu
     */
    fun collapseMainMenu()

    /**
     * Display an error message to the user
     */
    fun showError()

    /**
     * Hide the loading overlay
     */
    fun hideProgress()
}

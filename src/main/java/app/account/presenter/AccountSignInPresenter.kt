/*
 * Holds the email the user types, reports to the attached view whether it matches the shared email
 * pattern, and signs in with that email and a given password through the session manager on the
 * injected coroutine scope. Login runs on the IO dispatcher. Errors are passed back on Main to the
 * view. onDestroy cancels the scope, so the presenter is not meant to be used after it.
 */
package app.account.presenter

import app.interactor.CheckoutConfigInteractor
import app.mvp.BasePresenter
import app.resetpassword.EmailValidationView
import app.validation.InputValidator
import com.priritra.landevia.core.remote.config.Constants
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import session.SessionManager
import tracking.PageType
import tracking.TrackingManager
import javax.inject.Inject

class AccountSignInPresenter @Inject constructor(
    private val interactor: CheckoutConfigInteractor,
    private val sessionManager: SessionManager,
    private val trackingManager: TrackingManager,
    private val coroutineScope: CoroutineScope
) :
    BasePresenter<EmailValidationView>() {

    /**
     * loginWithPassword reads this field, so onEmailChanged must run first for a typed address to
     * be sent.
     */
    private var email: CharSequence = ""

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops pending login work, and any later launch in this scope is cancelled at
        // once.
        coroutineScope.cancel()
    }

    fun getCheckoutUrl2(): String {
        return interactor.getCheckoutConfiguration().checkoutUrl
    }

    fun loginWithPassword(password: CharSequence, mergeCart: Boolean) {
        coroutineScope.launch(Dispatchers.IO) {
            // The error callback relaunches on Main before touching the view; the success callback
            // only updates tracking and leaves the view alone.
            sessionManager.loginWithCallbacks(
                email.toString(),
                password.toString(),
                PageType.CHECKOUT.typeName,
                { trackingManager.trackUpdate() },
                { coroutineScope.launch(Dispatchers.Main) { view?.notifyError(it) } }
            )
        }
    }

    /**
     * Stores the email even when it is invalid; only the view learns the validation result.
     */
    fun onEmailChanged(email: CharSequence) {
        this.email = email
        view?.notifyEmailValidation(
            InputValidator.instance.validateEmail(
                email,
                Constants.patternEmailValidation
            )
        )
    }
}

/*
 * Keeps the email typed by the user and reports whether it matches the shared email pattern. On
 * request it passes that email to the interactor's unsubscribeNewsletter call, and the attached
 * view gets a success message or the error.
 */
package app.account.presenter

import app.interactor.CustomerInteractor
import app.mvp.BasePresenter
import app.resetpassword.AccountResetPasswordView
import app.validation.InputValidator
import com.priritra.landevia.core.remote.config.Constants
import javax.inject.Inject

class PasswordResetPresenter @Inject constructor(private val accountInteractor: CustomerInteractor) :
    BasePresenter<AccountResetPasswordView>() {

    private var email: CharSequence = ""

    /**
     * Uses the email last given to onEmailChanged; either callback does nothing when no view is
     * attached.
     */
    fun requestPasswordReset() {
        accountInteractor.unsubscribeNewsletter(
            email.toString(),
            { view?.showSuccessMessage() },
            { error -> view?.notifyError(error) }
        )
    }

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

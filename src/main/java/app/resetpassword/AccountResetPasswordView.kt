/*
 * Callbacks the presenter uses to report errors, validation results and reset success to the
 * screen.
 */
package app.resetpassword

import app.mvp.MvpView
import app.validation.InputValidator

interface AccountResetPasswordView : MvpView {
    fun notifyError(e: Throwable)
    fun notifyEmailValidation(result: InputValidator.InputValidation)
    fun showSuccessMessage()
}

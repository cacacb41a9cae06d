/*
 * Smaller view contract holding only the error and email-validation callbacks, without success
 * reporting.
 */
package app.resetpassword

import app.mvp.MvpView
import app.validation.InputValidator

interface EmailValidationView : MvpView {
    fun notifyError(e: Throwable)
    fun notifyEmailValidation(result: InputValidator.InputValidation)
}

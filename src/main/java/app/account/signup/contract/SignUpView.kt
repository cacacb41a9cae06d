/*
 * Declares the nine callbacks that a short sign-up view implements, plus default methods that map
 * a second set of names onto them. A presenter using either set of names drives the same
 * implementation. Each default passes its arguments on unchanged, e.g. openCheckout(email, url)
 * calls navigateToCheckout(email, url). A class that overrides a default replaces that forward, so
 * the two names then no longer lead to the same code.
 */
package app.account.signup.contract

import app.mvp.MvpView
import app.validation.InputValidator.InputValidation
import data.registration.model.SignUpData

/**
 * The view of the short sign-up in checkout (AccountSignUpShortFragment). Its presenter,
 * AccountSignUpPresenter, calls the same members under its own names.
 */
interface SignUpView : MvpView {
    fun onFirstNameValidationResult(result: InputValidation)
    fun onLastNameValidationResult(result: InputValidation)
    fun onPasswordValidationResult(result: InputValidation)
    fun onPasswordValidityChanged(isValid: Boolean)
    fun showError(error: Throwable)
    fun onSignUpSuccess(signUpData: SignUpData, newsletterSubscriptionStatus: String)
    fun navigateToCheckout(email: String, checkoutUrl: String)
    fun showErrorMessage(errorMessage: String)
    fun onSignUpRetry()

    fun showFirstNameValidation(result: InputValidation) = onFirstNameValidationResult(result)
    fun showLastNameValidation(result: InputValidation) = onLastNameValidationResult(result)
    fun showPasswordValidation(result: InputValidation) = onPasswordValidationResult(result)
    fun showPasswordValidated(isValid: Boolean) = onPasswordValidityChanged(isValid)
    fun showRegistrationError(error: Throwable) = showError(error)
    fun showRegistrationSuccess(registrationDataLocal: SignUpData, newsletterCheckboxStatus: String) =
        onSignUpSuccess(registrationDataLocal, newsletterCheckboxStatus)
    fun openCheckout(email: String, url: String) = navigateToCheckout(email, url)
}

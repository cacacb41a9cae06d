/*
 * The fragment implements only the abstract members, and every default member forwards to one of
 * them with its arguments unchanged. So a new presenter name can be added here as a forwarding
 * default without touching the fragment.
 */
package app.registration.view

import app.mvp.MvpView
import app.validation.InputValidator.InputValidation
import data.registration.model.SignUpData

/**
 * The view of the paged registration (SignUpFragment). Its presenter, AccountSignUpSlidePresenter,
 * calls the same members under its own names: each of those hands on to the step the fragment shows.
 */
interface SignUpView : MvpView {
    /**
     * Target of both refreshForm and goToNextSlide.
     */
    fun goToNextStep()
    fun onSignUpFailed(error: Throwable)
    /**
     * Receives the data and status from showRegistrationSuccess unchanged.
     */
    fun onSignUpSuccess(signUpData: SignUpData, newsletterSubscriptionStatus: String)
    fun onPasswordValidated(result: InputValidation)
    fun onFieldValidated(result: InputValidation)
    fun onInputValidated(result: InputValidation)
    fun notifyEmailValidation(result: InputValidation)
    fun close()
    fun closeKeyboard()
    fun onRetryRequested()
    fun saveNewsletterAccepted()
    fun openPrivacyPolicy()
    fun openTermsAndConditions()
    fun showErrorMessage(errorMessage: String)
    fun onViewDestroyed()

    fun refreshForm() = goToNextStep()
    fun goToNextSlide() = goToNextStep()
    /**
     * The only presenter-side name with no default, so each implementing view must write it.
     */
    fun goToPreviousSlide()
    fun showFirstNameValidation(result: InputValidation) = onFieldValidated(result)
    fun showLastNameValidation(result: InputValidation) = onPasswordValidated(result)
    fun showPasswordValidation(result: InputValidation) = onInputValidated(result)
    fun showLoading() = closeKeyboard()
    fun hideLoading() = onRetryRequested()
    /**
     * The throwable reaches onSignUpFailed as is.
     */
    fun showError(error: Throwable) = onSignUpFailed(error)
    fun showNewsletterSuccess() = saveNewsletterAccepted()
    fun showRegistrationSuccess(signUpData: SignUpData, newsletterSubscriptionStatus: String) =
        onSignUpSuccess(signUpData, newsletterSubscriptionStatus)
}

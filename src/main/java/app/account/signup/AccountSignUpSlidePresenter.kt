/*
 * Drives a multi-slide sign-up form. The view calls setters that copy each input into the shared
 * formState; for names, email and password they also push a validation result back to the view.
 * checkEmailStatus stores the interactor's boolean in emailAvailable and refreshes the form.
 * registerAccount snapshots formState into a SignUpQueryData, submits it on the IO dispatcher,
 * then either reports field errors or syncs the session and logs in with the submitted
 * credentials, posting view updates to the Main dispatcher.
 */
package app.account.signup

import app.error.ErrorHandler
import app.core.Result
import app.interactor.CustomerInteractor
import app.interactor.FieldErrorState
import app.mvp.BasePresenter
import app.validation.InputValidator
import com.priritra.landevia.core.remote.config.Constants
import com.priritra.landevia.core.remote.config.NewsletterToggleType
import com.priritra.landevia.core.remote.config.manager.ConfigurationManager
import data.registration.model.RegistrationData
import data.registration.model.SignUpQueryData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import session.SessionManager
import tracking.TrackingManager
import java.time.LocalDate
import javax.inject.Inject
import tracking.trackFormReset
import tracking.trackRegistrationSuccess

class AccountSignUpSlidePresenter @Inject constructor(
    private val sessionManager: SessionManager,
    private val accountInteractor: CustomerInteractor,
    private val trackingManager: TrackingManager,
    val configurationManager: ConfigurationManager,
    private val coroutineScope: CoroutineScope,
    private val errorHandler: ErrorHandler
) : BasePresenter<SignUpView>() {

    var emailAvailable = false
    /**
     * Single mutable holder for every entered value; registerAccount reads it, and the later login
     * reuses its email and password.
     */
    val formState = RegistrationData()

    fun goToNextSlide() {
        view?.goToNextSlide()
    }

    fun goToPreviousSlide() {
        view?.goToPreviousSlide()
    }

    fun openTermsAndConditions() {
        view?.openTermsAndConditions()
    }

    fun openPrivacyPolicy() {
        view?.openPrivacyPolicy()
    }

    fun setGender(gender: CharSequence) {
        formState.gender = gender.toString()
    }

    /**
     * The name is stored even when invalid; the validator gets the shared name regex and the pair
     * (2, 30), and only its result goes to the view.
     */
    fun setFirstName(name: CharSequence) {
        formState.firstName = name.toString()
        view?.showFirstNameValidation(
            InputValidator.validateName(
                name,
                Constants.regexNameValidation,
                Pair(2, 30)
            )
        )
    }

    /**
     * Same rule and arguments as the first name, reported through the last-name validation
     * callback.
     */
    fun setLastName(name: CharSequence) {
        formState.lastName = name.toString()
        view?.showLastNameValidation(
            InputValidator.validateName(
                name,
                Constants.regexNameValidation,
                Pair(2, 30)
            )
        )
    }

    fun setBirthDate(birthDate: LocalDate?) {
        formState.birthDate = birthDate
    }

    /**
     * The raw string is stored before validation, so formState can hold an email the view was told
     * is invalid.
     */
    fun setEmail(email: CharSequence) {
        formState.email = email.toString()
        view?.notifyEmailValidation(InputValidator.validateEmail(email, Constants.patternEmailValidation))
    }

    fun setNewsletter(newsletter: Boolean) {
        formState.newsletterAccepted = newsletter
    }

    fun setPassword(password: CharSequence) {
        formState.password = password.toString()
        view?.showPasswordValidation(InputValidator.validatePassword(password))
    }

    fun closeScreen() {
        view?.close()
    }

    /**
     * Only the birth date is cleared here; the other formState fields keep their values when the
     * form is tracked as reset and redrawn.
     */
    fun resetForm() {
        setBirthDate(null)
        trackingManager.trackFormReset()
        refreshView()
    }

    fun checkEmailStatus(email: String) {
        view?.showLoading()
        // This job runs on GlobalScope rather than the injected coroutineScope, so onDestroy's
        // cancel does not reach it.
        GlobalScope.launch(Dispatchers.IO) {
            // Both callbacks call hideLoading, so the loading indicator ends on success and on
            // error alike.
            accountInteractor.subscribeNewsletter(email, { successResult ->
                emailAvailable = successResult
                refreshView()
                view?.hideLoading()
            }, { errorResult ->
                view?.showError(errorResult)
                view?.hideLoading()
            })
        }
    }

    fun registerAccount() {
        // Built from formState as it is at call time plus the configured display ISO code.
        val registrationQueryData = SignUpQueryData(
            formState.gender,
            formState.firstName,
            formState.lastName,
            formState.birthDate,
            formState.email,
            formState.password,
            formState.newsletterAccepted,
            configurationManager.displayIsoCode
        )
        coroutineScope.launch(Dispatchers.IO) {
            when (val registrationResult = accountInteractor.submitCustomerData(registrationQueryData)) {
                is Result.Success -> {
                    with(registrationResult.data) {
                        // Field errors from the backend are reported; otherwise the new account is logged in
                        val fieldErrors = errors
                        // A Success result with a non-empty errors list is shown as a
                        // FieldErrorState; a null or empty list goes on to login.
                        if (fieldErrors != null && fieldErrors.isNotEmpty()) {
                            // This block runs on the IO dispatcher, so each view call is
                            // relaunched on Main.
                            coroutineScope.launch(Dispatchers.Main) {
                                view?.showError(FieldErrorState(false, fieldErrors))
                            }
                        } else {
                            // The session is synced before login, which passes null as its third
                            // argument.
                            sessionManager.syncSessionData()
                            sessionManager.loginWithCallbacks(formState.email, formState.password, null,
                                successCallback = { successResult ->
                                    trackingManager.trackRegistrationSuccess()
                                    coroutineScope.launch(Dispatchers.Main) {
                                        // Reads the snapshot's flag, while newsletterCheckboxState
                                        // reads formState when the callback runs.
                                        if (registrationQueryData.isNewsletterAccepted) {
                                            view?.showNewsletterSuccess()
                                        }
                                        view?.showRegistrationSuccess(registrationResult.data, newsletterCheckboxState())
                                    }
                                }, errorCallback = { error: Throwable ->
                                    coroutineScope.launch(Dispatchers.Main) {
                                        view?.showError(error)
                                    }
                                })
                        }
                    }
                }
                is Result.Error -> {
                    coroutineScope.launch(Dispatchers.Main) {
                        view?.showError(registrationResult.error)
                    }
                }
            }
        }
    }

    private fun newsletterCheckboxState(): String {
        // A null toggle type or NONMEMBERSHIP gives "newsletter_checkbox_unavailable"; any other
        // type gives checked or unchecked, from formState.newsletterAccepted.
        return if (configurationManager.applicationConfiguration?.registration?.newsletterToggleType != null && configurationManager.applicationConfiguration?.registration?.newsletterToggleType != NewsletterToggleType.NONMEMBERSHIP) {
            if (formState.newsletterAccepted) {
                "newsletter_checkbox_checked"
            } else {
                "newsletter_checkbox_unchecked"
            }
        } else {
            "newsletter_checkbox_unavailable"
        }
    }

    /**
     * With currentIndex 3, only currentOrder 2 is the last; at the default 0, only -1 matches.
     */
    fun isLastIndex(currentOrder: Int) = (currentOrder == currentIndex - 1)

    fun refreshView() {
        view?.refreshForm()
    }

    var currentIndex = 0

    override fun onDestroy() {
        // Cancels coroutines launched in the injected scope, including pending registration and
        // Main-thread view updates.
        coroutineScope.cancel()
    }
}

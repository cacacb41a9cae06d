/*
 * Runs a sign-up screen by collecting input into a RegistrationData held by the presenter,
 * checking the names and the password as they change, and sending the data to the customer
 * interactor on an IO coroutine. If the submission succeeds and carries no field errors, the
 * presenter syncs the session, logs in with the entered email and password, tracks the finish and
 * shows success on the main thread. Field errors, a failed login and an error result each reach
 * the view as a registration error. Assigning a new registrationData recomputes which form fields
 * are visible from its errors. Every coroutine runs in the injected scope, which onDestroy
 * cancels.
 */
package app.account.signup

import app.error.ErrorHandler
import app.interactor.CheckoutConfigInteractor
import app.interactor.CustomerInteractor
import app.mvp.BasePresenter
import app.registration.FieldErrorState
import app.registration.SignUpField
import app.registration.SignUpField.SIGN_UP_EMAIL
import app.registration.SignUpField.SIGN_UP_FIRST_NAME
import app.registration.SignUpField.SIGN_UP_LAST_NAME
import app.registration.SignUpField.SIGN_UP_PASSWORD
import app.registration.SignUpField.SIGN_UP_TITLE
import app.registration.SignUpView2
import app.validation.InputValidator
import com.priritra.landevia.core.remote.config.Constants
import com.priritra.landevia.core.remote.config.NewsletterToggleType
import com.priritra.landevia.core.remote.config.manager.ConfigurationManager
import data.registration.model.RegistrationData
import data.registration.model.SignUpQueryData
import java.time.LocalDate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import session.SessionManager
import tracking.TrackingManager
import app.core.Result
import javax.inject.Inject

class AccountSignUpPresenter @Inject constructor(
    private val sessionManager: SessionManager,
    private val accountInteractor: CustomerInteractor,
    private val cartInteractor: CheckoutConfigInteractor,
    private val trackingManager: TrackingManager,
    private val configurationManager: ConfigurationManager,
    private val coroutineScope: CoroutineScope,
    private val errorHandler: ErrorHandler
) : BasePresenter<SignUpView2>() {

    /**
     * Only a full assignment runs this setter, so the on*Changed handlers, which change properties
     * in place, leave visibleFields as they are.
     */
    var registrationData: RegistrationData = RegistrationData()
        set(value) {
            field = value
            // Fields with errors, email first; falls back to the default fields when there are none
            val fields = mutableListOf<SignUpField>()
            if (value.errors.containsKey(SIGN_UP_EMAIL.errorKey)) {
                // For example, errors keyed by the email and last-name error keys give
                // [SIGN_UP_EMAIL, SIGN_UP_LAST_NAME], whatever order the enum declares.
                fields.add(0, SIGN_UP_EMAIL)
            }
            // The remaining fields with errors follow in SignUpField declaration order.
            SignUpField.values().forEach { field ->
                if (field != SIGN_UP_EMAIL && value.errors.containsKey(field.errorKey)) {
                    fields.add(field)
                }
            }
            visibleFields = fields

            if (fields.isEmpty()) {
                // visibleFields then refers to the defaultFields list object itself, not to a
                // copy.
                visibleFields = defaultFields
            }
        }

    override fun onDestroy() {
        // This also cancels any submission still running and its pending main-thread view updates.
        coroutineScope.cancel()
    }

    fun observeCart() {
        // The model is tracked only when a non-null basket comes back, and failures are only
        // printed.
        cartInteractor.loadCheckoutConfig(
            successCallback = { basket ->
                basket?.let { trackingManager.trackModel(it) }
            },
            errorCallback = { throwable ->
                throwable.printStackTrace()
            }
        )
    }

    fun registerAccount() {
        // The currency comes from the configuration rather than from user input.
        val queryData = SignUpQueryData(
            genderSelection = registrationData.gender,
            firstName = registrationData.firstName,
            lastName = registrationData.lastName,
            dateOfBirth = registrationData.birthDate,
            email = registrationData.email,
            password = registrationData.password,
            newsletterCheckboxSelection = registrationData.newsletterAccepted,
            currency = configurationManager.displayIsoCode
        )

        // The request runs on IO, and each view call below is launched again on Dispatchers.Main.
        coroutineScope.launch(Dispatchers.IO) {
            when (val result = accountInteractor.submitCustomerData(queryData)) {
                is Result.Success -> {
                    // A Success result can still carry field errors, which end the flow here
                    // before any session or login work.
                    if (!result.data.errors.isNullOrEmpty()) {
                        coroutineScope.launch(Dispatchers.Main) {
                            view?.showRegistrationError(FieldErrorState(false, result.data.errors))
                        }
                        return@launch
                    }
                    // The session is synced before login, and the login reads registrationData
                    // again rather than queryData, so it uses the values current at that point.
                    sessionManager.syncSessionData()
                    sessionManager.loginWithCallbacks(
                        registrationData.email,
                        registrationData.password,
                        null,
                        successCallback = {
                            trackingManager.trackFinish()
                            coroutineScope.launch(Dispatchers.Main) {
                                // The newsletter key is computed when login succeeds, from the
                                // configuration and the accepted flag at that moment.
                                view?.showRegistrationSuccess(
                                    registrationDataLocal = result.data,
                                    newsletterCheckboxStatus = newsletterCheckboxKey()
                                )
                            }
                        },
                        errorCallback = { throwable ->
                            coroutineScope.launch(Dispatchers.Main) {
                                view?.showRegistrationError(throwable)
                            }
                        }
                    )
                }
                is Result.Error -> {
                    coroutineScope.launch(Dispatchers.Main) {
                        view?.showRegistrationError(result.error)
                    }
                }
            }
        }
    }

    fun navigateToCheckout() {
        // The checkout URL is read from the interactor's current checkout configuration, and the
        // email from the form data.
        view?.openCheckout(registrationData.email, cartInteractor.checkoutConfiguration.checkoutUrl)
    }

    fun setDateOfBirth(date: LocalDate?) {
        // This changes the data in place, so visibleFields is not recomputed.
        registrationData.birthDate = date
    }

    fun onFirstNameChanged(value: CharSequence) {
        registrationData.firstName = value.toString()
        // First and last names share the same regex and the Pair(2, 30) bounds.
        view?.showFirstNameValidation(
            InputValidator.validateName(value, Constants.regexNameValidation, Pair(2, 30))
        )
    }

    fun onGenderChanged(value: CharSequence) {
        registrationData.gender = value.toString()
    }

    fun onLastNameChanged(value: CharSequence) {
        registrationData.lastName = value.toString()
        view?.showLastNameValidation(
            InputValidator.validateName(value, Constants.regexNameValidation, Pair(2, 30))
        )
    }

    fun onNewsletterChanged(markedAsAccepted: Boolean) {
        registrationData.newsletterAccepted = markedAsAccepted
    }

    fun onPasswordChanged(value: CharSequence) {
        registrationData.password = value.toString()
        // The password is stored before validation, so an invalid value still ends up in the
        // submission data.
        view?.showPasswordValidation(InputValidator.validatePassword(value))
    }

    fun onPasswordValidated(lastInput: String, isValid: Boolean) {
        // The stored password is replaced by the given input and is not validated again here.
        registrationData.password = lastInput
        view?.showPasswordValidated(isValid)
    }

    private fun newsletterCheckboxKey(): String {
        // A null toggle type or NONMEMBERSHIP gives "newsletter_checkbox_unavailable", and any
        // other type gives checked or unchecked depending on newsletterAccepted.
        val checkboxKey = if (configurationManager.applicationConfiguration.registration?.newsletterToggleType != null &&
                configurationManager.applicationConfiguration.registration?.newsletterToggleType != NewsletterToggleType.NONMEMBERSHIP) {
            if(registrationData.newsletterAccepted) {
                "newsletter_checkbox_checked"
            } else "newsletter_checkbox_unchecked"

        } else "newsletter_checkbox_unavailable"
        return checkboxKey
    }

    /**
     * This starts as a separate list with the same entries as defaultFields, until the setter
     * replaces it.
     */
    private var visibleFields = mutableListOf(
        SIGN_UP_TITLE,
        SIGN_UP_FIRST_NAME,
        SIGN_UP_LAST_NAME,
        SIGN_UP_EMAIL,
        SIGN_UP_PASSWORD
    )

    private val defaultFields = arrayListOf(
        SIGN_UP_TITLE,
        SIGN_UP_FIRST_NAME,
        SIGN_UP_LAST_NAME,
        SIGN_UP_EMAIL,
        SIGN_UP_PASSWORD
    )
}

package app.signup.birthdate

import androidx.compose.runtime.Composable
import app.account.signup.AccountSignUpSlidePresenter
import com.priritra.landevia.core.remote.config.NewsletterToggleType
import data.registration.model.RegistrationData

/*
 * The registration steps' names for their presenter's members and for the newsletter choice.
 */

fun AccountSignUpSlidePresenter.getCurrentIndex(): Int = currentIndex

fun AccountSignUpSlidePresenter.setCurrentIndex(stepCount: Int) {
    currentIndex = stepCount
}

var AccountSignUpSlidePresenter.lastName: CharSequence
    get() = formState.lastName
    set(value) = setLastName(value)

val AccountSignUpSlidePresenter.isEmailAvailable: Boolean get() = emailAvailable

val AccountSignUpSlidePresenter.signUpData: RegistrationData get() = formState

val AccountSignUpSlidePresenter.signUpState: RegistrationData get() = formState

val RegistrationData.hasNewsletter: Boolean get() = newsletterAccepted

val RegistrationData.isLoginVisible: Boolean get() = errorAccountAlreadyExists

fun RegistrationData.setLoggedIn(loggedIn: Boolean) {
    errorAccountAlreadyExists = loggedIn
}

fun RegistrationData.setErrors(fieldErrors: Map<String, String>) {
    errors = fieldErrors
}

@Composable
fun Newsletter(setNews: (Boolean) -> Unit, hasNews: Boolean, newsletterType: NewsletterToggleType, isEmailAvailable: Boolean) =
    NewsletterWidget(setNews, hasNews, newsletterType, isEmailAvailable)

/** The gender step, as the registration screen names it. */
typealias RegistrationGenderWidget = RegistrationGenderWidgetViewModel

/** The first-name step, as the registration screen names it. */
typealias RegistrationFirstNameWidget = RegistrationFirstNameWidgetViewModel

/** Focuses the field and opens the keyboard, as PasswordValidationView.onInputFocus does. */
fun com.google.android.material.textfield.TextInputEditText.focusInput() =
    PasswordValidationView.PasswordValidationViewDefaults.focusInput(object : PasswordValidationView {}, this)

/*
 * Lists the registration form fields, each tied to the widget class that edits it and to the key
 * that server errors for that field use. SignUpFragment reads errorKey to send a server error to
 * the step that shows the field.
 */
package app.registration

import app.signup.birthdate.RegistrationEmailWidget
import app.signup.birthdate.RegistrationFirstNameWidget
import app.signup.birthdate.RegistrationGenderWidget
import app.signup.birthdate.RegistrationLastNameWidget
import app.signup.birthdate.RegistrationPasswordWidget
import app.signup.birthdate.PasswordValidationView

enum class SignUpField(private val fragmentClass: Class<out PasswordValidationView>, val errorKey: String) {
	SIGN_UP_EMAIL(RegistrationEmailWidget::class.java, "email"),
	/**
	 * This key is not in SignUpFragment's error-to-step map, so a server error under it moves to
	 * no step and only reaches the widgets through showServerErrors.
	 */
	SIGN_UP_TITLE(RegistrationGenderWidget::class.java, "gender_NOT_USED"),
	SIGN_UP_FIRST_NAME(RegistrationFirstNameWidget::class.java, "firstName"),
	SIGN_UP_LAST_NAME(RegistrationLastNameWidget::class.java, "lastName"),
	SIGN_UP_PASSWORD(RegistrationPasswordWidget::class.java, "loginPassword")
}

/*
 * Gives the sign-up code other names for members of AccountSignUpPresenter, SignUpField and
 * ToolbarFragment; each extension only reads, writes or forwards to one existing member and adds
 * no logic of its own. GenderRadioButton is a radio button that carries its Gender.
 */
package signup

import android.content.Context
import androidx.appcompat.widget.AppCompatRadioButton
import app.account.signup.AccountSignUpPresenter
import com.priritra.landevia.core.remote.config.Gender
import data.registration.model.RegistrationData
import app.mvp.ToolbarFragment
import app.navigation4.NavigationManager
import app.registration.SignUpField
import com.priritra.landevia.core.remote.config.manager.ConfigurationManager

/** One gender option of the short sign-up's radio group. */
class GenderRadioButton(val gender: Gender, context: Context?) : AppCompatRadioButton(context!!)

fun AccountSignUpPresenter.getRegistrationData(): RegistrationData = registrationData

/**
 * Replaces the presenter's whole registrationData object at once.
 */
fun AccountSignUpPresenter.setRegistrationData(data: RegistrationData) {
    registrationData = data
}

fun AccountSignUpPresenter.onComposePasswordChanged(password: String, isValid: Boolean) =
    onPasswordValidated(password, isValid)

val SignUpField.key: String get() = errorKey

/**
 * As a get() property, this calls appConfigurationManager() on every read.
 */
val ToolbarFragment<*, *>.configurationManager: ConfigurationManager get() = appConfigurationManager()

val ToolbarFragment<*, *>.navigator: NavigationManager get() = navigationManager

val ToolbarFragment<*, *>.contentContainer: String get() = tabGroup

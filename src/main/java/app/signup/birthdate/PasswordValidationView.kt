package app.signup.birthdate

import android.content.Context
import android.view.inputmethod.InputMethodManager
import app.events.EventBus
import app.ui.DialogPlaceholder
import app.validation.InputValidator.InputValidation
import com.google.android.material.textfield.TextInputEditText

/**
 * Receives InputValidation results, server errors and focus requests for the password field.
 */
interface PasswordValidationView {
    fun onPasswordValidated(result: InputValidation) {}
    fun updatePasswordRules(result: InputValidation) {}
    fun onPasswordCheckFailed(result: InputValidation) {}
    fun focusPasswordField() {}
    fun showServerErrors(error: Map<String, String>) {}
    fun notifyEmailValidation(result: InputValidation) {}

    /*
     * The registration screen's names for the members above: the first name's result (which the
     * last name's heading greets), the password's result, and the step coming into view.
     */
    fun onFieldValidated(result: InputValidation) = onPasswordCheckFailed(result)
    fun onInputValidated(result: InputValidation) = updatePasswordRules(result)
    fun onPasswordCheckFailedUpdate() = focusPasswordField()
    fun onInputFocus(view: TextInputEditText) = PasswordValidationViewDefaults.focusInput(this, view)
    fun focusEditText(editText: TextInputEditText) = onInputFocus(editText)

    /**
     * Shared helpers implementers can delegate to; the validation defaults here do nothing.
     */
    object PasswordValidationViewDefaults {
        // Posts one DialogPlaceholder on every call, whatever view is passed.
        fun trackScreenView(view: PasswordValidationView) {
            EventBus.post(DialogPlaceholder())
        }

        // Focus is requested first so the keyboard is shown for the field that now holds focus.
        fun focusInput(view: PasswordValidationView, editText: TextInputEditText) {
            editText.requestFocus()
            // Places the caret at the end; null text puts it at 0.
            editText.setSelection(editText.text?.length ?: 0)
            // Show the soft keyboard
            val imm = editText.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // SHOW_IMPLICIT makes this an implicit request rather than a forced one.
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
        }

        // Default implementations of the interface methods
        fun onPasswordValidated(view: PasswordValidationView, result: InputValidation) {
            // Default empty implementation
        }

        fun onEmailValidation(view: PasswordValidationView, result: InputValidation) {
            // Default empty implementation
        }

        fun onPasswordCheckFailed(view: PasswordValidationView, result: InputValidation) {
            // Default empty implementation
        }

        fun updatePasswordRules(view: PasswordValidationView, result: InputValidation) {
            // Default empty implementation
        }

        fun showServerErrors(view: PasswordValidationView, error: Map<String, String>) {
            // Default empty implementation
        }
    }
}

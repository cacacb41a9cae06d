/*
 * Screen that collects an email and requests a password reset through the presenter. Each text
 * change goes to the presenter, which answers through notifyEmailValidation; that sets emailValid,
 * and emailValid alone enables the submit button. A button click or the keyboard done action runs
 * the same submit path, which shows a non-cancelable loading state and asks the presenter for the
 * reset. The presenter then calls showSuccessMessage, which posts a snack bar and leaves the
 * screen, or notifyError, which shows an error whose retry submits again. When the screen is shown
 * again or resumed, it posts its focused field on the EventBus.
 */
package app.resetpassword

import android.os.Bundle
import android.text.Editable
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import app.account.presenter.PasswordResetPresenter
import app.events.EventBus
import app.snackbar.SnackBarGravity
import tracking.PageType
import app.ui.ButtonStyle
import app.ui.DialogPlaceholder
import app.ui.FragmentFocusTarget
import app.ui.MessageContent
import app.validation.InputValidator
import com.priritra.landevia.core.widgets.ClearableTextInputLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.mvp.ToolbarFragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(ToolbarFragment::class)
class AccountResetPasswordFragment :
    Hilt_AccountResetPasswordFragment<AccountResetPasswordView, PasswordResetPresenter>(),
    AccountResetPasswordView {

    private lateinit var emailInputLayout: ClearableTextInputLayout
    private lateinit var submitButton: Button
    /**
     * Starts false, so the button stays disabled until a validation result reports a usable email.
     */
    private var emailValid = false

    override fun getLayoutResId() = R.layout.general_account_reset_password

    override fun getToolbarTitleRes() = R.string.ng_password_reset_title

    override fun onRetryClicked() {
        _tracker.trackReset()
    }

    override fun onDestroyView() {
        // The editor listener's lambda calls back into this fragment, so it is cleared before the
        // view goes away.
        emailInputLayout.setOnEditorActionListener(null)
        super.onDestroyView()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Only becoming visible again needs work: focus returns to the email field and that field
        // is announced as the focus target.
        if (hidden) {
            return
        }

        emailInputLayout.requestFocus()
        EventBus.instance.post(
            FragmentFocusTarget(
                emailInputLayout.editText,
                this::class.java.simpleName
            )
        )
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            // Pops back to the entry named in the arguments; with no arguments, null is passed.
            _navigator.popBackStack(arguments?.getString("com.priritra.landevia.BaseMvpFragment.BACK_STACK_NAME"))
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun notifyError(e: Throwable) {
        // Uses the main dispatcher so the event post and error UI run on the main thread, whatever
        // thread calls notifyError.
        GlobalScope.launch(Dispatchers.Main) {
            EventBus.instance.post(DialogPlaceholder())
            // The retry action clears the error and resubmits, so the input checks in
            // submitResetRequest run again before any new request.
            loadingDecorator.showExceptionError(e) {
                loadingDecorator.hideError()
                submitResetRequest()
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Skipped while loading or an error is shown; otherwise the field that holds focus is
        // posted, but only if it is an EditText.
        if (loadingDecorator.isIdle) {
            val focusView = activity?.currentFocus as? EditText
            focusView?.let { editText ->
                EventBus.instance.post(
                    FragmentFocusTarget(
                        editText,
                        this::class.java.simpleName
                    )
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super<Hilt_AccountResetPasswordFragment>.onViewCreated(view, savedInstanceState)

        submitButton = view.findViewById(R.id.general_ng_reset_password_btn)
        submitButton.setOnClickListener { onSubmitClicked(it) }

        emailInputLayout = view.findViewById(R.id.general_ng_reset_password_email)
        emailInputLayout.setOnTextChangedListener(object : ClearableTextInputLayout.ClearableTextWatcher {
            override fun afterTextChanged(s: Editable?) {
                s?.let { email ->
                    presenter.onEmailChanged(email)
                }
            }
        })
        emailInputLayout.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                submitResetRequest()
                return@setOnEditorActionListener true
            }
            false
        }

        if (arguments?.containsKey(ARGS_RESET_PASSWORD_EMAIL) == true) {
            // A null value stored under the key becomes an empty string here.
            val email = arguments?.getString(ARGS_RESET_PASSWORD_EMAIL).orEmpty()
            presenter.onEmailChanged(email)
            emailInputLayout.editText.setText(email)
        }

        // Applies emailValid, which on a fresh view is still false unless a validation result
        // already came back.
        updateSubmitButton()
    }

    override fun notifyEmailValidation(result: InputValidator.InputValidation) {
        // The old error is cleared first, so the error text appears only when this result has any
        // flag set.
        emailInputLayout.showErrorText(null)
        if (result.errorFlags > 0) {
            emailInputLayout.showErrorText(getString(R.string.al_email_error))
        }

        val editTextValue = emailInputLayout.editText.text
        // Only bit 4 blocks validity: with errorFlags 2 and a non-empty field, 2 and 4 is 0, so
        // emailValid is true even though error text is shown.
        emailValid = editTextValue.isNotEmpty() && (result.errorFlags and 4) == 0

        updateSubmitButton()
    }

    override fun showSuccessMessage() {
        val message = getString(R.string.general_ng_reset_password_message)
        EventBus.instance.post(
            MessageContent(
                message = message,
                gravity = SnackBarGravity.TOP,
                buttonStyle = ButtonStyle.POSITIVE,
                showCloseButton = true
            )
        )

        loadingDecorator.hideError()
        // Null pops only the top entry, unlike the home button, which pops back to a named entry.
        _navigator.popBackStack(null)
    }

    private fun submitResetRequest() {
        emailInputLayout.refreshError()
        // Submitting needs both no visible field error, after refreshError updates it, and a valid
        // email from the last validation.
        if (emailInputLayout.inputLayout.isErrorEnabled || emailValid.not()) {
            return
        }

        // Non-cancelable, so the user cannot dismiss it while the request runs; success or the
        // error retry hides it again.
        loadingDecorator.show(cancelable = false)
        _tracker.trackPage(PageType.ACCOUNT_PASSWORD_RESET)
        presenter.requestPasswordReset()
    }

    private fun updateSubmitButton() {
        submitButton.isEnabled = emailValid
    }

    /**
     * The clicked view is ignored; clicks and the done action run the same submit path.
     */
    private fun onSubmitClicked(@Suppress("UNUSED_PARAMETER") v: View) = submitResetRequest()

    companion object {
        private const val ARGS_RESET_PASSWORD_EMAIL =
            "com.priritra.landevia.AccountResetPasswordFragment.ARGS_RESET_PASSWORD_EMAIL"
    }
}

/*
 * Renders the login form as a Groupie list item and enables the login button only when the form is
 * valid. createViewHolder stores the row's views in lateinit fields, so it must run before bind
 * and before any helper that reads them. bind adds two text watchers: the one on nameInput
 * validates the email and calls notifyEmailValidation, and the one on emailInput rechecks the
 * button through isEmailValid and updateLoginButton. A click on buttonSecondary, or the IME done
 * action on emailInput, leads to handleLoginButtonClicked. That method passes the entered texts to
 * AccountPresenter.loginWithPassword and clears both fields when its callback runs.
 */
package com.priritra.landevia.domain.models.account

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import com.priritra.landevia.R
import com.priritra.landevia.core.remote.config.Constants
import com.priritra.landevia.core.remote.config.manager.ConfigurationManager
import com.priritra.landevia.domain.models.WidgetViewModel
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.xwray.groupie.viewbinding.BindableItem
import com.xwray.groupie.viewbinding.GroupieViewHolder
import core.ui.theme.AppTheme
import app.events.EventBus
import app.ui.DialogPlaceholder
import app.ui.FragmentFocusTarget
import app.ui.binding.FormBinding
import app.validation.InputValidator
import app.navigation4.NavigationManager
import feature.login.widgets.RegisterButtonWidget
import presentation.account.AccountPresenter
import tracking.PageSiteGroup
import tracking.PageType
import tracking.TrackingManager

class LoginWidgetViewModel(
        override val id: String,
        private val accountPresenter: AccountPresenter,
        val trackingManager: TrackingManager,
        val onMoreAboutMembershipClick: () -> Unit,
        val navigationManager: NavigationManager,
        val configurationManager: ConfigurationManager
) : BindableItem<FormBinding>(), WidgetViewModel {
    override fun getLayout(): Int = R.layout.view_holder_login

    /**
     * Used only to look up the error string in notifyEmailValidation.
     */
    private lateinit var context: Context
    /**
     * The names differ from the view ids they are read from: emailInputLayout/emailInputEditText
     * hold nameInputLayout/nameInput, passwordInputLayout/passwordInputEditText hold
     * emailInputLayout/emailInput, loginButton is buttonSecondary and resetPasswordTextView is
     * formLabelView.
     */
    private lateinit var emailInputLayout: TextInputLayout
    private lateinit var emailInputEditText: TextInputEditText
    private lateinit var passwordInputLayout: TextInputLayout
    private lateinit var passwordInputEditText: TextInputEditText
    private lateinit var loginButton: Button
    private lateinit var resetPasswordTextView: TextView
    private lateinit var registerButtonComposeView: ComposeView
    /**
     * Passed unchanged to loginWithPassword; nothing in this class sets it to false.
     */
    private var mergeCartOnLogin: Boolean = true
    /**
     * Both watchers are kept so the next bind can remove the one it added before, which stops a
     * second watcher from stacking on the same view when the item is rebound.
     */
    private var nameWatcher: TextWatcher? = null
    private var emailWatcher: TextWatcher? = null

    /**
     * Gives the two anonymous watchers empty before/on-change callbacks, so each one only
     * implements afterTextChanged.
     */
    interface LoginWidgetTextWatcher : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    }

    override fun bind(viewHolder: FormBinding, position: Int) {
        nameWatcher?.let { viewHolder.nameInput.removeTextChangedListener(it) }
        nameWatcher = object : LoginWidgetTextWatcher {
            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    // Validates the nameInput text, which is the view held in emailInputEditText,
                    // after every edit; notifyEmailValidation then sets or clears the field error
                    // and refreshes the button.
                    val result = InputValidator.validateEmail(s, Constants.patternEmailValidation)
                    notifyEmailValidation(result)
                }
            }
        }.also { viewHolder.nameInput.addTextChangedListener(it) }

        emailWatcher?.let { viewHolder.emailInput.removeTextChangedListener(it) }
        emailWatcher = object : LoginWidgetTextWatcher {
            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    // Edits to emailInput, which is held in passwordInputEditText, rerun the full
                    // check: with a valid email already in nameInput, typing the first character
                    // here turns the button on, and deleting the last one turns it off.
                    updateLoginButton(isEmailValid())
                }
            }
        }.also { viewHolder.emailInput.addTextChangedListener(it) }

        // Pressing the IME done action on emailInput submits the form, but only while the button
        // is enabled.
        viewHolder.emailInput.setOnEditorActionListener(passwordEditorActionListener)
        viewHolder.buttonSecondary.setOnClickListener { handleLoginButtonClicked() }

        // Sets the starting button state on each bind, because the watchers fire only on later
        // edits; a rebound row that already holds a valid email and a non-empty second field shows
        // an enabled button.
        updateLoginButton(isEmailValid())

        viewHolder.labelView.setOnClickListener {
            trackingManager.trackPageAction(PageType.ACCOUNT)
            // The current nameInput text, which may be null, is passed on so the reset flow can
            // start from it.
            accountPresenter.openResetPassword(viewHolder.nameInput.text?.toString(), PageType.ACCOUNT)
        }

        viewHolder.composeView.setContent {
            AppTheme {
                // The membership flag and the landing page url are read from remote config on each
                // bind; the register click first tracks the origin, then opens registration with
                // the current nameInput text.
                RegisterButtonWidget(
                    isMember = configurationManager.applicationConfiguration.remote_config.membershipEnabled,
                    onClick = {
                        trackingManager.trackOrigin("Account", PageSiteGroup.AccountRegister)
                        accountPresenter.openRegistration(viewHolder.nameInput.text?.toString())
                    },
                    onMembershipLinkClick = { onMoreAboutMembershipClick() },
                    deepLink = configurationManager.applicationConfiguration.remote_config.membershipLandingPageUrl
                )
            }
        }
    }

    override fun createViewHolder(itemView: View): GroupieViewHolder<FormBinding> {
        // Stores view references once per view holder; bind and the private helpers rely on them,
        // and reading a lateinit field before this runs throws
        // UninitializedPropertyAccessException.
        context = itemView.context
        emailInputLayout = itemView.findViewById(R.id.nameInputLayout)
        emailInputEditText = itemView.findViewById(R.id.nameInput)
        passwordInputLayout = itemView.findViewById(R.id.emailInputLayout)
        passwordInputEditText = itemView.findViewById(R.id.emailInput)
        loginButton = itemView.findViewById(R.id.buttonSecondary)
        resetPasswordTextView = itemView.findViewById(R.id.formLabelView)
        registerButtonComposeView = itemView.findViewById(R.id.formComposeView)

        return super.createViewHolder(itemView)
    }

    override fun initializeViewBinding(view: View): FormBinding {
        return FormBinding.bind(view)
    }

    private fun handleLoginButtonClicked() {
        // Both the click and the done action end up here, and nothing is sent unless
        // updateLoginButton has enabled the button.
        if (loginButton.isEnabled) {
            EventBus.post(DialogPlaceholder())

            val password = passwordInputEditText.text
            val email = emailInputEditText.text

            // The Editable values of both fields are passed as they are; if either is null,
            // nothing follows the DialogPlaceholder event.
            if (password != null && email != null) {
                navigationManager.loadingDecorator.showLoading()
                accountPresenter.loginWithPassword(password, email, mergeCartOnLogin) {
                    // clear input fields on the main thread
                    val uiHandler = Handler(Looper.getMainLooper())
                    uiHandler.post {
                        emailInputEditText.setText(null)
                        passwordInputEditText.setText(null)
                    }
                }
            }
        }
    }

    private fun isEmailValid(): Boolean {
        // Returns false for null or empty text without calling the validator; otherwise the
        // validator's isValid result decides.
        emailInputEditText.text?.toString()?.let {
            if (!it.isEmpty()) {
                val result = InputValidator.validateEmail(emailInputEditText.text.toString(), Constants.patternEmailValidation)
                return result.isValid
            }
        }
        return false
    }

    private fun showKeyboard(view: View?) {
        view?.let {
            it.requestFocus()
            val tag = LoginWidgetViewModel::class.java.simpleName
            val target = FragmentFocusTarget(it, tag)
            EventBus.post(target)
        }
    }

    /**
     * The button is on only when the flag is true and the passwordInputEditText text (emailInput)
     * is non-empty; for example, (true, "") gives disabled and (false, "x") gives disabled.
     */
    private fun updateLoginButton(isEmailValid: Boolean) {
        var enabled = false

        if (isEmailValid) {
            passwordInputEditText.text?.let {
                if (!it.isEmpty()) {
                    enabled = true
                }
            }
        }

        loginButton.isEnabled = enabled
    }

    /**
     * Notify email validation results
     */
    fun notifyEmailValidation(result: InputValidator.InputValidation) {
        // An errorFlags value above zero shows the js8530 message on emailInputLayout
        // (nameInputLayout); zero or below clears it.
        if (result.errorFlags > 0) {
            emailInputLayout.error = context.getString(R.string.js8530)
        } else {
            emailInputLayout.error = null
        }

        var enabled = false

        // True only when the result is valid and nameInput is non-empty, so empty input never
        // enables the button even if the validator accepts it.
        if (result.isValid) {
            emailInputEditText.text?.let {
                if (!it.isEmpty()) {
                    enabled = true
                }
            }
        }

        updateLoginButton(enabled)
    }

    /**
     * Listener for password keyboard action
     */
    private val passwordEditorActionListener = TextView.OnEditorActionListener { v, actionId, event ->
        val DONE = EditorInfo.IME_ACTION_DONE

        // Check for DONE editor action
        if (actionId == DONE) {
            // Returns true, consuming the done action, only when a login was started; any other
            // action, or done while the button is disabled, returns false so normal IME handling
            // continues.
            val isEnabled = loginButton.isEnabled

            if (isEnabled) {
                handleLoginButtonClicked()

                return@OnEditorActionListener true
            }
        }
        return@OnEditorActionListener false
    }
}

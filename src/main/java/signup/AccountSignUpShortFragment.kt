package signup

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RadioGroup
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.core.view.children
import androidx.core.view.isVisible
import app.account.signup.AccountSignUpPresenter
import app.account.signup.contract.SignUpView
import app.events.EventBus
import app.network.ApiErrorException
import app.resetpassword.AccountSignInFragment
import app.checkout2.CheckoutFragment
import app.registration.SignUpField
import app.signup.errors.FieldErrorState
import app.signup.newsletter.LegacyNewsletterToggle
import app.snackbar.SnackBarGravity
import app.ui.ButtonStyle
import app.ui.HiddenMessage
import app.ui.MessageContent
import app.validation.InputValidator
import com.priritra.landevia.core.remote.config.Gender
import com.priritra.landevia.core.remote.config.featureflags.FeatureFlagProvider
import com.priritra.landevia.core.remote.config.manager.ConfigurationManager
import com.google.android.material.internal.TextWatcherAdapter
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import core.ui.theme.AppTheme
import data.registration.model.RegistrationData
import data.registration.model.SignUpData
import tracking.PageSiteGroup
import ui.components.view.DatePickerTextField
import java.io.Serializable
import app.mvp.ToolbarFragment
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import tracking.openCheckout
import tracking.trackSignUpRetry

@AndroidEntryPoint(ToolbarFragment::class)
class AccountSignUpShortFragment() : Hilt_AccountSignUpShortFragment<SignUpView, AccountSignUpPresenter>(), SignUpView {

    companion object

    /**
     * Updates the visual progress of password strength checkers.
     * Handles both increasing and decreasing steps to ensure smooth transitions.
     */
    private fun updateProgressBars(validChecksBefore: Int, validChecksAfter: Int) {
        // Equal counts mean no rule changed state, so the bars are left untouched and no animation
        // replays.
        if (validChecksBefore == validChecksAfter) return

        val isIncreasing = validChecksBefore < validChecksAfter
        val bars = listOf(
            progressBar1View, progressBar2View, progressBar3View, progressBar4View
        )

        // Bars past the animated one are reset first so they never stay filled.
        bars.drop(if (isIncreasing) validChecksAfter else validChecksAfter + 1).forEach { it.setProgress(0, false) }

        // Fill the bars below the animated one instantly
        if (validChecksAfter > 0) {
            // When increasing, the top bar is animated, so one fewer is filled instantly. From 1
            // to 3 valid checks, bars 0 and 1 are filled at once and bar 2 animates to 100. When
            // decreasing from 3 to 1, only bar 0 is filled and bar 1 animates to 0.
            val instantlyFilledCount = if (isIncreasing) validChecksAfter - 1 else validChecksAfter
            bars.subList(0, instantlyFilledCount).forEach { it.setProgress(100, false) }
        }

        // Animate the final bar exactly according to the direction of the change
        if (isIncreasing) {
            // Increasing means validChecksAfter is at least 1, so this index is at least 0.
            // Decreasing means validChecksAfter is below validChecksBefore and so at most 3, which
            // keeps the index within the four bars.
            bars[validChecksAfter - 1].setProgress(100, true)
        } else {
            bars[validChecksAfter].setProgress(0, true)
        }
    }

    // View references
    private lateinit var firstNameInputLayout: TextInputLayout
    private lateinit var firstNameEditText: TextInputEditText
    private lateinit var lastNameInputLayout: TextInputLayout
    private lateinit var lastNameEditText: TextInputEditText
    private lateinit var emailTextView: AppCompatTextView
    private lateinit var passwordInputLayout: TextInputLayout
    private lateinit var passwordEditText: TextInputEditText
    private lateinit var passwordStrengthDetails: ConstraintLayout
    private lateinit var legacyPasswordGroup: ConstraintLayout
    private lateinit var passwordComposeView: ComposeView
    private lateinit var minLengthCheckView: ImageView
    private lateinit var capitalLettersCheckView: ImageView
    private lateinit var specialCharsCheckView: ImageView
    private lateinit var digitsCheckView: ImageView
    private lateinit var progressBar1View: ProgressBar
    private lateinit var progressBar2View: ProgressBar
    private lateinit var progressBar3View: ProgressBar
    private lateinit var progressBar4View: ProgressBar
    private lateinit var genderRadioGroup: RadioGroup
    private lateinit var newsletterComposeView: ComposeView
    private lateinit var birthDateComposeView: ComposeView
    private lateinit var nextButton: Button

    // Validation state
    private var firstNameValid = false
    private var lastNameValid = false
    private var passwordValid = false
    private var selectedGenderId: Int = 0

    // Error messages per input field key, shown in the input layout when the field loses focus
    private val fieldErrors = mutableMapOf<String, String>()

    // Editor action listener for last name field — assigned in onViewCreated
    private lateinit var lastNameEditTextEditorActionListener: TextView.OnEditorActionListener

    @Inject
    lateinit var config: ConfigurationManager

    private var errorStrokeColor: ColorStateList? = null

    private var focusStrokeColor: ColorStateList? = null

    @Inject
    lateinit var featureFlagProvider: FeatureFlagProvider

    val passwordFocusRequested: MutableState<Boolean> = mutableStateOf(false)

    inner class FieldFocusListener(
        private val fieldKey: String,
        private val inputLayout: TextInputLayout
    ) : View.OnFocusChangeListener {
        override fun onFocusChange(v: View, hasFocus: Boolean) {
            // Only losing focus shows the stored error. Errors are not shown while the user is
            // still typing in the field.
            if (!v.hasFocus()) {
                showFieldError(fieldKey, inputLayout)
            }
        }
    }

    /**
     * The node reports itself as not focusable to accessibility services, even though the view is
     * set focusable.
     */
    class NonFocusableAccessibilityDelegate : AccessibilityDelegateCompat() {
        override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
            super.onInitializeAccessibilityNodeInfo(host, info)
            info.isFocusable = false
        }
    }

    /**
     * Makes the error text of the given input layout reachable by accessibility services
     * and gives it the given content description.
     */
    fun setupErrorAccessibility(inputLayout: TextInputLayout, contentDescription: String) {
        // The error view may not exist until the layout has shown an error. If it is missing,
        // nothing is configured.
        val errorText = inputLayout.findViewById<View>(R.id.textinput_error)
        errorText?.apply {
            isClickable = true
            isFocusable = true
            isFocusableInTouchMode = true
            isSelected = false
            isActivated = false
            setContentDescription(contentDescription)
            ViewCompat.setAccessibilityDelegate(this, NonFocusableAccessibilityDelegate())
        }
    }

    /**
     * Updates the UI progress indicators and checkmarks according to the password validation results.
     *
     * @param result The [InputValidator.InputValidation] object containing error flags.
     */
    override fun onPasswordValidationResult(result: InputValidator.InputValidation) {
        val allChecks = listOf(
            minLengthCheckView,
            capitalLettersCheckView,
            specialCharsCheckView,
            digitsCheckView
        )
        // This is counted before any visibility changes below, so it reflects the previous result.
        // It is the starting point for the bar animation.
        val validChecksBefore = allChecks.count { it.visibility == View.VISIBLE }

        fieldErrors.remove("password")

        // no spaces and no error flags clear the error; flag 2 stores the generic password error
        if (!result.containsSpaces && result.errorFlags <= 0) {
            passwordInputLayout.error = null
        } else if ((result.errorFlags and 2) > 0) {
            fieldErrors["password"] = getString(R.string.account_signup_password_error)
        }

        // Individual rules visibility
        if ((result.errorFlags and 4) > 0) {
            fieldErrors["password"] = getString(R.string.account_signup_password_rule_length)
            minLengthCheckView.visibility = View.INVISIBLE
        } else {
            minLengthCheckView.visibility = View.VISIBLE
            passwordEditText.announceForAccessibility(getString(R.string.account_signup_password_rule_length_passed))
        }

        if ((result.errorFlags and 8) > 0) {
            fieldErrors["password"] = getString(R.string.account_signup_password_rule_minuscule)
            capitalLettersCheckView.visibility = View.INVISIBLE
        } else {
            capitalLettersCheckView.visibility = View.VISIBLE
            passwordEditText.announceForAccessibility(getString(R.string.account_signup_password_rule_case_passed))
        }

        if ((result.errorFlags and 32) > 0) {
            fieldErrors["password"] = getString(R.string.account_signup_password_rule_specialchar)
            specialCharsCheckView.visibility = View.INVISIBLE
        } else {
            specialCharsCheckView.visibility = View.VISIBLE
            passwordEditText.announceForAccessibility(getString(R.string.account_signup_password_rule_special_passed))
        }

        if ((result.errorFlags and 16) > 0) {
            fieldErrors["password"] = getString(R.string.account_signup_password_rule_digit)
            digitsCheckView.visibility = View.INVISIBLE
        } else {
            digitsCheckView.visibility = View.VISIBLE
            passwordEditText.announceForAccessibility(getString(R.string.account_signup_password_rule_digit_passed))
        }

        // A blank field never counts as valid, even when the validator reports no errors.
        passwordValid = result.isValid && !passwordEditText.text.isNullOrBlank()
        updateStrokeColor(passwordInputLayout, passwordValid)
        // Runs after every rule has written its message, so the layout shows only the final one.
        showFieldError("password", passwordInputLayout)
        refreshNextButton()

        val validChecksAfter = allChecks.count { it.visibility == View.VISIBLE }
        updateProgressBars(validChecksBefore, validChecksAfter)

        // Ensure UI is clean when field is emptied
        if (passwordEditText.text?.isEmpty() == true) {
            minLengthCheckView.visibility = View.INVISIBLE
            capitalLettersCheckView.visibility = View.INVISIBLE
            specialCharsCheckView.visibility = View.INVISIBLE
            digitsCheckView.visibility = View.INVISIBLE
        }
    }

    /**
     * Stores the password validity and refreshes the next button.
     */
    override fun onPasswordValidityChanged(isValid: Boolean) {
        passwordValid = isValid
        refreshNextButton()
    }

    /**
     * Updates the validation status for the first name field.
     *
     * @param result The [InputValidator.InputValidation] object containing the result of the validation.
     */
    override fun onFirstNameValidationResult(result: InputValidator.InputValidation) {
        fieldErrors.remove("firstName")
        if (result.errorFlags > 0) {
            // The message is only stored here and appears once the field loses focus. A valid
            // result clears the visible error immediately.
            fieldErrors["firstName"] = getString(R.string.registration_errors_field_required_title)
        } else {
            firstNameInputLayout.error = null
        }
        firstNameValid = result.isValid && !firstNameEditText.text.isNullOrBlank()
        updateStrokeColor(firstNameInputLayout, firstNameValid)
        refreshNextButton()
    }

    /**
     * Updates the validation status for the last name field.
     *
     * @param result The [InputValidator.InputValidation] object containing the result of the validation.
     */
    override fun onLastNameValidationResult(result: InputValidator.InputValidation) {
        fieldErrors.remove("lastName")
        if (result.errorFlags > 0) {
            // The message is only stored here and appears once the field loses focus. A valid
            // result clears the visible error immediately.
            fieldErrors["lastName"] = getString(R.string.registration_errors_field_required_title)
        } else {
            lastNameInputLayout.error = null
        }
        lastNameValid = result.isValid && !lastNameEditText.text.isNullOrBlank()
        updateStrokeColor(lastNameInputLayout, lastNameValid)
        refreshNextButton()
    }

    /**
     * Navigates back to the registration screen when the toolbar's home button is pressed.
     *
     * @param item The [MenuItem] that was selected.
     * @return true if the event was consumed, false otherwise.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            // The home button pops back to the registration entry rather than one step back.
            navigator.popBackStack("BACK_STACK_REGISTRATION")
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun getTitleResId(): Int = R.string.registration_fallback_title

    override fun navigateToCheckout(email: String, checkoutUrl: String) {
        val args = Bundle().apply {
            // Checkout is pushed under its own back-stack name, which onSignUpSuccess pops later.
            putString("com.priritra.landevia.BaseMvpFragment.BACK_STACK_NAME", "BACK_STACK_CHECKOUT")
            putString("com.priritra.landevia.WebViewFragment.WEB_VIEW_TARGET_URL", checkoutUrl)
            putBoolean("com.priritra.landevia.SIGN_UP", true)
            putString("com.priritra.landevia.SIGN_UP_EMAIL", email)
        }
        navigator.showFragment(
            CheckoutFragment().apply { arguments = args },
            contentContainer, "BACK_STACK_CHECKOUT", true)
    }

    override fun isNavigationEnabled(): Boolean = true

    override fun onDestroyView() {
        // The hidden-message event is posted before the view is torn down.
        EventBus.instance.post(HiddenMessage())
        // This releases the editor action listener that onStart attaches.
        lastNameEditText.setOnEditorActionListener(null)
        super.onDestroyView()
    }

    /**
     * Displays an error message to the user via an event-driven Snackbar.
     * Extracts specific field errors if the error is a [FieldErrorState], or opens the
     * sign-in screen if the account already exists.
     *
     * @param error The [Throwable] that occurred during the sign-up process.
     */
    override fun showError(error: Throwable) {
        var message = getString(R.string.registration_errors_network_api_error_general_title)
        // The decorator's error state is cleared before the snackbar event is posted.
        loadingDecorator.hideError()

        when (error) {
            is FieldErrorState -> {
                // An existing account sends the user to sign-in, and the returned sign-in message
                // replaces the error text.
                if (error.errorAccountAlreadyExists == true) {
                    message = navigateToSignIn()
                } else {
                    val errors = error.errors
                    // The first field error found is shown, in this order: email, first name, last
                    // name, password, then "message". If none is present, the general API error
                    // remains.
                    message = errors?.get(SignUpField.SIGN_UP_EMAIL.key)
                        ?: errors?.get(SignUpField.SIGN_UP_FIRST_NAME.key)
                        ?: errors?.get(SignUpField.SIGN_UP_LAST_NAME.key)
                        ?: errors?.get(SignUpField.SIGN_UP_PASSWORD.key)
                        ?: errors?.get("message")
                        ?: message
                }
            }

            is ApiErrorException -> {
                message = getString(R.string.signup_btn_error_email_exists)
            }
        }

        showErrorMessage(message)
    }

    /**
     * Posts an event to display an error message via a Snackbar.
     *
     * @param errorMessage The message to be shown to the user.
     */
    override fun showErrorMessage(errorMessage: String) {
        EventBus.instance.post(
            MessageContent(
                errorMessage,
                SnackBarGravity.TOP,
                ButtonStyle.NEGATIVE,
                false
            )
        )
    }

    /**
     * Navigates to the [AccountSignInFragment] with the provided registration data
     * and returns the message to show to the user.
     *
     * @return The message string shown after navigating to sign-in.
     */
    private fun navigateToSignIn(): String {
        // Sign-in reuses this fragment's back-stack name, so it replaces the entries up to that
        // name. It also receives the registration data held by the presenter.
        val backStackName = arguments?.getString("com.priritra.landevia.BaseMvpFragment.BACK_STACK_NAME")
        navigator.popBackStack(backStackName)
        navigator.showFragment(
            AccountSignInFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(
                        "com.priritra.landevia.AccountSignInFragment.ARGS_REGISTRATION_MODE",
                        AccountSignInFragment.RegistrationMode.SHORT
                    )
                    putString("com.priritra.landevia.BaseMvpFragment.BACK_STACK_NAME", backStackName)
                    putSerializable("args_registration_data", this@AccountSignUpShortFragment.presenter.getRegistrationData())
                }
            },
            contentContainer,
            backStackName,
            true
        )
        return getString(R.string.login_success_message)
    }

    /**
     * Handles a successful sign-up: shows the loading indicator, pops the checkout back stack,
     * reports the sign-up data and lets the presenter continue to checkout.
     */
    override fun onSignUpSuccess(signUpData: SignUpData, newsletterSubscriptionStatus: String) {
        loadingDecorator.showLoading()
        // Any checkout entry is removed before the presenter opens checkout.
        navigator.popBackStack("BACK_STACK_CHECKOUT")
        tracker.openCheckout(
            signUpData.customerNumber,
            signUpData.customerEmailEncoded,
            signUpData.membershipId,
            signUpData.membershipTermsAccepted,
            newsletterSubscriptionStatus,
            PageSiteGroup.CheckoutPage
        )
        presenter.navigateToCheckout()
        presenter.observeCart()
    }

    override fun onSignUpRetry() {
        tracker.trackSignUpRetry()
    }

    override fun getLayoutResId(): Int = R.layout.fragment_account_signup_form_short

    override fun onStart() {
        super.onStart()
        // The listener is attached here and detached in onDestroyView. It is assigned in
        // onViewCreated, which runs before onStart, so the lateinit is always set by this point.
        lastNameEditText.setOnEditorActionListener(lastNameEditTextEditorActionListener)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super<Hilt_AccountSignUpShortFragment>.onViewCreated(view, savedInstanceState)

        nextButton = view.findViewById(R.id.next_btn)
        genderRadioGroup = view.findViewById(R.id.gender_radio_group)
        firstNameInputLayout = view.findViewById(R.id.first_name_input_field)
        firstNameEditText = view.findViewById(R.id.first_name_edittext)
        lastNameInputLayout = view.findViewById(R.id.last_name_input_field)
        lastNameEditText = view.findViewById(R.id.last_name_edittext)
        emailTextView = view.findViewById(R.id.email_view)
        passwordInputLayout = view.findViewById(R.id.password_input_field)
        passwordEditText = view.findViewById(R.id.password_edittext)
        passwordStrengthDetails = view.findViewById(R.id.password_strength_details)
        legacyPasswordGroup = view.findViewById(R.id.legacy_password_group)
        passwordComposeView = view.findViewById(R.id.password_input_field_compose_view)
        capitalLettersCheckView = view.findViewById(R.id.capital_letters_check_view)
        specialCharsCheckView = view.findViewById(R.id.special_chars_check_view)
        digitsCheckView = view.findViewById(R.id.digits_check_view)
        minLengthCheckView = view.findViewById(R.id.min_length_check_view)
        progressBar1View = view.findViewById(R.id.progress_bar1_view)
        progressBar2View = view.findViewById(R.id.progress_bar2_view)
        progressBar3View = view.findViewById(R.id.progress_bar3_view)
        progressBar4View = view.findViewById(R.id.progress_bar4_view)
        newsletterComposeView = view.findViewById(R.id.newsletter_compose_view)
        birthDateComposeView = view.findViewById(R.id.birthdate_compose_view)

        errorStrokeColor = ContextCompat.getColorStateList(requireContext(), R.color.text_input_layout_error)
        focusStrokeColor = ContextCompat.getColorStateList(requireContext(), R.color.text_input_layout_focused)

        if (featureFlagProvider.isPasswordInputFieldComposeEnabled) {
            legacyPasswordGroup.visibility = View.GONE
            passwordComposeView.visibility = View.VISIBLE
            // The compose host must be focusable to take focus from the last-name IME action.
            passwordComposeView.isFocusable = true
            passwordComposeView.isFocusableInTouchMode = true
        } else {
            legacyPasswordGroup.visibility = View.VISIBLE
            passwordComposeView.visibility = View.GONE
        }

        // The typed getSerializable overload exists only from API 33. Older versions use the
        // untyped call.
        val registrationData: Serializable? = if (Build.VERSION.SDK_INT >= 33)
            arguments?.getSerializable("args_registration_data", RegistrationData::class.java)
        else
            arguments?.getSerializable("args_registration_data")

        // The cast throws if the argument is missing or of another type, so this screen requires
        // registration data in its arguments.
        presenter.setRegistrationData(registrationData as RegistrationData)

        nextButton.setOnClickListener { onNextClick(it) }
        genderRadioGroup.setOnCheckedChangeListener { _, checkId -> onGenderChecked(checkId) }

        config.applicationConfiguration.registration?.let { registration ->
            genderRadioGroup.removeAllViews()
            registration.genders.forEach { gender ->
                genderRadioGroup.addView(
                    createGenderOption(gender)
                )
            }
            genderRadioGroup.setOnCheckedChangeListener { group, checkId -> onGenderSelected(group, checkId) }
        }

        firstNameEditText.addTextChangedListener(object : TextWatcherAdapter() {
            override fun afterTextChanged(s: Editable) {
                presenter.onFirstNameChanged(s)
                refreshNextButton()
            }
        })
        firstNameEditText.onFocusChangeListener = FieldFocusListener(
            "firstName", firstNameInputLayout
        )
        val nodeAccessibility = getString(R.string.loyalty_enroll_state) + " " + getString(R.string.account_signup_error_first_name)
        setupErrorAccessibility(firstNameInputLayout, nodeAccessibility)

        lastNameEditText.addTextChangedListener(object : TextWatcherAdapter() {
            override fun afterTextChanged(s: Editable) {
                presenter.onLastNameChanged(s)
                refreshNextButton()
            }
        })
        lastNameEditText.onFocusChangeListener = FieldFocusListener(
            "lastName", lastNameInputLayout
        )
        val nodeAccessibilityLast = getString(R.string.loyalty_enroll_state) + " " + getString(R.string.account_signup_error_last_name)
        setupErrorAccessibility(lastNameInputLayout, nodeAccessibilityLast)

        if (presenter.getRegistrationData().email.isNotEmpty()) {
            emailTextView.text = presenter.getRegistrationData().email
        }

        val nodeAccessibilityPass = getString(R.string.account_password_accessibility1)
        setupErrorAccessibility(passwordInputLayout, nodeAccessibilityPass)

        passwordEditText.addTextChangedListener(object : TextWatcherAdapter() {
            override fun afterTextChanged(passwordText: Editable) {
                presenter.onPasswordChanged(passwordText)
            }
        })
        // The last-name IME "next" action moves to the password field, whichever variant is shown.
        lastNameEditTextEditorActionListener = TextView.OnEditorActionListener { _, actionId, _ ->
            onPasswordEditorAction(actionId)
        }
        passwordEditText.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            onPasswordFocusChange(v, hasFocus)
        }
        passwordEditText.contentDescription = getString(R.string.account_password_accessibility2)

        passwordComposeView.setContent {
            PasswordInputField(focusAndShowStrength = passwordFocusRequested) { password, isValid ->
                presenter.onComposePasswordChanged(password, isValid)
            }
        }

        // The toggle type is read once at view creation. Without a type, the newsletter toggle
        // renders nothing.
        val newsletterToggleType = configurationManager.applicationConfiguration.registration?.newsletterToggleType
        newsletterComposeView.setContent {
            if (newsletterToggleType != null) {
                LegacyNewsletterToggle(
                    { presenter.onNewsletterChanged(it) },
                    presenter.getRegistrationData().newsletterAccepted,
                    newsletterToggleType,
                    false
                )
            }
        }

        configurationManager.applicationConfiguration.registration?.let { registration ->
            if (!registration.birthdayEnabled) return@let
            if (!featureFlagProvider.isDateOfBirthFieldEnabled) return@let

            birthDateComposeView.isVisible = true
            birthDateComposeView.setContent {
                AppTheme {
                    DatePickerTextField(
                        title = getString(R.string.account_dob_header_title),
                        label = getString(R.string.account_dob_label),
                        hint = getString(R.string.account_dob_hint),
                        onDateChanged = { presenter.setDateOfBirth(it) },
                        textStyle = TextStyle.Default,
                        iconRes = R.drawable.ic_calendar,
                        onClear = { presenter.setDateOfBirth(null) },
                        readOnly = false,
                        color = colorResource(id = R.color.pw_blue)
                    )
                }
            }
        }
        // All validity flags start false and no gender is selected, so the button starts disabled.
        refreshNextButton()
    }

    /**
     * Shows the stored error for the given input field, or clears the error if there is none.
     *
     * @param inputFieldKey The key associated with the input field.
     * @param inputLayout The [TextInputLayout] to display the error.
     */
    private fun showFieldError(inputFieldKey: String, inputLayout: TextInputLayout) {
        if (fieldErrors.containsKey(inputFieldKey)) {
            inputLayout.error = fieldErrors[inputFieldKey]
        } else {
            inputLayout.error = null
        }
    }

    /**
     * Handles the click event of the next button.
     * Displays a loading indicator and triggers account registration.
     *
     * @param view The [View] that was clicked.
     */
    private fun onNextClick(view: View) {
        loadingDecorator.showLoading()
        presenter.registerAccount()
    }

    /**
     * Updates the presenter with the selected gender when the RadioGroup changes.
     *
     * @param checkedId The resource identifier of the selected button.
     */
    private fun onGenderChecked(checkedId: Int) {
        selectedGenderId = checkedId
        // Any id other than the two fixed buttons maps to "any".
        val gender = when (checkedId) {
            R.id.mrs_button -> "mrs"
            R.id.mr_button -> "mr"
            else -> "any"
        }
        presenter.onGenderChanged(gender)
        refreshNextButton()
    }

    /** Called when a configured gender radio button is selected; passes its gender title to the presenter. */
    private fun onGenderSelected(group: RadioGroup, checkedId: Int) {
        selectedGenderId = checkedId
        // Only GenderRadioButton children carry a gender. Any other checked view leaves the
        // presenter unchanged but still records the id.
        val gender = group.children
            .filter { it.id == checkedId }
            .map { (it as? GenderRadioButton)?.gender }
            .filterNotNull()
            .firstOrNull()
        gender?.let { presenter.onGenderChanged(it.title) }
        refreshNextButton()
    }

    /**
     * Handles editor actions for the last name field.
     * Intercepts [EditorInfo.IME_ACTION_NEXT] to focus the password field or show its details.
     *
     * @param actionId The action code.
     * @return true if the event was consumed, false otherwise.
     */
    private fun onPasswordEditorAction(actionId: Int): Boolean =
        when (actionId) {
            EditorInfo.IME_ACTION_NEXT -> {
                // The legacy field takes focus directly. The compose field is signalled through
                // shared state instead.
                if (legacyPasswordGroup.visibility == View.VISIBLE) {
                    passwordEditText.requestFocus()
                } else {
                    passwordFocusRequested.value = true
                }
                true
            }

            else -> false
        }

    /**
     * Shows the password field error on focus loss and, on focus gain, scrolls
     * the form so the password strength details are visible.
     */
    private fun onPasswordFocusChange(v: View, hasFocus: Boolean) {
        // The focus-loss error logic is shared with the name fields under the "password" key.
        FieldFocusListener("password", passwordInputLayout).onFocusChange(v, hasFocus)
        if (hasFocus) {
            with(requireView().findViewById<ScrollView>(R.id.sign_up_form_short)) {
                val visibleBottomY = passwordStrengthDetails.bottom
                val passwordLayoutBottomY = passwordInputLayout.bottom
                // The form scrolls by the gap between the two bottoms plus 15 pixels. For example,
                // strength details ending at 900 and the layout at 700 scroll by 215.
                val requestedDy = visibleBottomY - passwordLayoutBottomY + 15
                scrollBy(0, requestedDy)
            }
        }
    }

    /** Creates a [GenderRadioButton] instance for a given [Gender] and configures its view properties. */
    private fun createGenderOption(gender: Gender): GenderRadioButton {
        val lp = RadioGroup.LayoutParams(
            RadioGroup.LayoutParams.WRAP_CONTENT,
            RadioGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            // The 8 is a right margin in pixels, not dp. A weight of 1 gives each option an equal
            // share of the row width.
            setMargins(0, 0, 8, 0)
            weight = 1f
        }
        return GenderRadioButton(gender, context).apply {
            // Generated ids are unique and never 0, so a selected option always passes the
            // selectedGenderId != 0 check.
            id = View.generateViewId()
            text = getLocalizedTitle(context, gender.title)
            contentDescription = getLocalizedTitle(context, gender.title)
            layoutParams = lp
        }
    }

    /**
     * Resolves the localized string resource for a gender title by looking up its resource name.
     *
     * @param context The context used to access resources.
     * @param aString The key of the string resource.
     * @return The localized title or the original string if the resource is not found.
     */
    private fun getLocalizedTitle(context: Context?, aString: String): String? {
        val pName = context?.packageName
        val resources = context?.resources
        @SuppressLint("DiscouragedApi")
        val resourceID = if (context != null && resources != null) {
            // A title "mr" looks up the string "account_signup_mr". A result of 0 means no such
            // resource, so the raw title is used.
            resources.getIdentifier(
                "account_signup_$aString",
                "string",
                pName
            )
        } else 0
        return when (resourceID) {
            // This also covers a null context, which skips the lookup and returns the raw title.
            0 -> aString
            else -> context?.getString(resourceID)
        }
    }


    /**
     * Sets the input field stroke color to the focused color if the field is valid,
     * otherwise to the error color.
     *
     * @param inputLayout The [TextInputLayout] to update the stroke color for.
     * @param isValid Whether the input is valid.
     */
    private fun updateStrokeColor(inputLayout: TextInputLayout, isValid: Boolean) {
        if (isValid) {
            // If a color list failed to load, the stroke keeps its current color.
            focusStrokeColor?.let { inputLayout.setBoxStrokeColorStateList(it) }
        } else {
            errorStrokeColor?.let { inputLayout.setBoxStrokeColorStateList(it) }
        }
    }

    /** Enables or disables the next button based on whether all required fields are valid. */
    private fun refreshNextButton() {
        // Selecting a gender is required alongside the three valid text fields.
        nextButton.isEnabled = firstNameValid && lastNameValid && passwordValid && selectedGenderId != 0
    }
}

/*
 * Runs the sign-in screen, where the user enters an email and password before checkout. Each email
 * edit goes to the presenter, which answers through notifyEmailValidation; the login button is
 * enabled only when that result is valid and the password is not empty. A login request goes to
 * the presenter, and success comes back through the session listener (added in onResume, removed
 * in onPause), which then opens either the terms screen or checkout. Failures reach notifyError,
 * which shows a top snackbar through the EventBus. Text watchers are detached whenever the
 * fragment is hidden or its view is destroyed, and reattached when it is shown again.
 */
package app.resetpassword

import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityNodeInfo
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.priritra.landevia.R
import com.priritra.landevia.core.session.model.SessionData
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import app.account.presenter.AccountSignInPresenter
import app.events.EventBus
import app.login.PageSiteGroupEvent
import app.navigation4.Destination
import app.navigation4.MainTab
import app.navigation4.NavigationHost
import app.registration.checkout.AccountSignUpEmailFragment
import app.snackbar.SnackBarGravity
import app.termsconditions.ui.TermsAndConditionsFragment
import app.termsconditions.ui.TermsAndConditionsHandler
import app.termsconditions.ui.TermsAndConditionsHandlerImpl
import app.ui.ButtonStyle
import app.ui.DialogPlaceholder
import app.ui.FragmentFocusTarget
import app.ui.HiddenMessage
import app.ui.MessageContent
import app.validation.InputValidator
import app.validation.error.ValidationException
import data.registration.model.RegistrationData
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import session.SessionHolder
import tracking.PageSiteGroup
import tracking.PageType
import kotlinx.coroutines.launch
import app.mvp.ToolbarFragment
import dagger.hilt.android.AndroidEntryPoint

/**
 * Acts as the presenter's EmailValidationView, as a session listener for login results, and as a
 * TermsAndConditionsHandler by forwarding to termsDelegate.
 */
@Suppress("TooManyFunctions")
@AndroidEntryPoint(ToolbarFragment::class)
class AccountSignInFragment : Hilt_AccountSignInFragment<EmailValidationView, AccountSignInPresenter>(),
    EmailValidationView, SessionHolder.SessionListener, TermsAndConditionsHandler {

    companion object

    /**
     * All view fields are bound in onViewCreated, so reading them before that, or after the view
     * is gone, throws for an uninitialized lateinit.
     */
    private lateinit var contentContainer: ViewGroup
    private lateinit var emailEditText: TextInputEditText
    private lateinit var emailInputLayout: TextInputLayout
    private lateinit var passwordEditText: TextInputEditText
    private lateinit var passwordInputLayout: TextInputLayout
    private lateinit var loginButton: Button
    private lateinit var resetPasswordContainer: ConstraintLayout
    private lateinit var registerButton: Button
    /**
     * Assigned only when the guest-login argument is true; in every other case it stays
     * uninitialized and must not be read.
     */
    private lateinit var loginAsGuestButton: Button

    /**
     * Gives this fragment login notifications and provides showMembershipTerms when deciding
     * whether to show the terms screen.
     */
    @Inject
    lateinit var session: SessionHolder
    /**
     * Its fragmentManager carries the sign-up email result, and it is also passed to the terms
     * handler.
     */
    @Inject
    lateinit var navigator: NavigationHost

    override fun getTitleRes() = R.string.account_sign_in_title

    override fun getLayoutResource() = R.layout.fragment_account_sign_in

    /**
     * Reloading here only reports the page as ready to the tracker.
     */
    override fun reloadPresenter() {
        tracker.trackPageReady()
    }

    /**
     * Runs only from onDestroyView when this screen sits on the checkout back stack; onDestroy
     * sets it to null, so later invocations do nothing.
     */
    private var checkoutBackAction: (() -> Unit)? = { tracker.trackClearUser() }

    /**
     * Holds a non-empty string from the sign-up result until the fragment is shown again; hiding
     * the fragment clears it.
     */
    private var pendingEmail = ""

    /**
     * Passed to every password login; the default of true applies unless the argument says
     * otherwise.
     */
    private var mergeCartOnLogin = true

    override fun onDestroy() {
        super.onDestroy()
        checkoutBackAction = null
    }

    override fun onDestroyView() {
        // Detach the watchers from the dying view; onViewCreated attaches them again to the next
        // view.
        emailEditText.removeTextChangedListener(emailWatcher)
        passwordEditText.removeTextChangedListener(passwordWatcher)
        // Missing arguments or a missing key both give an empty name.
        val backStack = arguments?.getString("com.priritra.landevia.BaseMvpFragment.BACK_STACK_NAME", "")
            ?: ""
        if (backStack == "BACK_STACK_CHECKOUT") {
            checkoutBackAction?.invoke()
        }
        super.onDestroyView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            val backStack = arguments?.getString("com.priritra.landevia.BaseMvpFragment.BACK_STACK_NAME", "")
                ?: "";
            // Up navigation pops to this fragment's named back stack instead of the usual parent
            // handling.
            fragmentNavigator.popBackStack(backStack)
            return true;
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        // Dismisses any visible message and stops login callbacks while the screen is not in the
        // foreground.
        EventBus.instance.post(HiddenMessage())
        session.removeListener(this)
        super.onPause()
    }

    override fun onSessionChanged(sessionData: SessionData, loginChanged: Boolean) {
        // Acts only on a fresh login while visible: a session refresh with no login change, or a
        // logout, skips straight to hiding the loader.
        if (!isHidden && loginChanged && sessionData.isLoggedIn) {
            lifecycleScope.launch(Dispatchers.Main) {
                EventBus.instance.post(PageSiteGroupEvent())
                tracker.trackMembership(
                    "Checkout",
                    sessionData.customerNumber,
                    sessionData.customerEmailEncoded,
                    sessionData.membershipId,
                    sessionData.membershipTermsAccepted,
                    sessionData.isNewsletterSubscribed,
                    PageSiteGroup.Login
                )
                tracker.trackLogin()

                // Reads the holder's current session data rather than the sessionData argument to
                // decide on the terms screen.
                if (shouldShowTermsScreen(session.sessionData.showMembershipTerms))
                    openTermsAndConditions()
                else {
                    // Removes the sign-in entry first, so going back from checkout does not return
                    // to this screen.
                    fragmentNavigator.popBackStack()
                    openCheckoutFragment()
                }

            }
        }
        // Runs for every session change, even when the branch above is skipped.
        loadingDecorator.hideLoading()
    }

    override fun onResume() {
        super.onResume()
        // Pairs with removeListener in onPause, so the listener is registered once per resumed
        // period.
        session.addListener(this, false)
        requestFocusSafely(activity?.currentFocus)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The qualified super call selects the generated Hilt base class implementation.
        super<Hilt_AccountSignInFragment>.onViewCreated(view, savedInstanceState)
        contentContainer = view.findViewById(R.id.swipe_refresh_layout)
        emailInputLayout = view.findViewById(R.id.account_sign_in_email_input_layout)
        emailInputLayout.isEndIconCheckable = false
        emailEditText = view.findViewById(R.id.account_sign_in_email_edit_text)
        passwordEditText = view.findViewById(R.id.account_sign_in_password_edit_text)
        passwordInputLayout = view.findViewById(R.id.account_sign_in_password_input_layout)
        emailEditText.addTextChangedListener(emailWatcher)
        passwordEditText.addTextChangedListener(passwordWatcher)
        passwordEditText.setOnEditorActionListener(editorActionListener)
        loginButton = view.findViewById(R.id.account_sign_in_login_button)
        loginButton.setOnClickListener { attemptLogin() }
        resetPasswordContainer =
            view.findViewById(R.id.account_sign_in_reset_password_container2)
        resetPasswordContainer.accessibilityDelegate = ResetPasswordAccessibilityDelegate()
        // Carries the currently typed email into the reset-password screen so it can be prefilled
        // there.
        resetPasswordContainer.setOnClickListener {
            tracker.trackPageAction(PageType.CHECKOUT)
            val fragment = AccountResetPasswordFragment()
            fragment.arguments = Bundle().apply {
                putString(
                    "com.priritra.landevia.AccountResetPasswordFragment.ARGS_RESET_PASSWORD_EMAIL",
                    emailEditText.text.toString()
                )
            }
            fragmentNavigator.showFragment(
                fragment,
                tabGroup,
                "BACK_STACK_RESET_PASSWORD",
                true,
            )
        }
        registerButton = view.findViewById(R.id.account_sign_in_register_button)
        // Only RegistrationMode.SHORT leads to the sign-up screen; any other stored mode only
        // records the tracking event.
        registerButton.setOnClickListener {
            tracker.trackPageOpen(PageType.CHECKOUT)
            val registrationData = RegistrationData()
            registrationData.email = emailEditText.text.toString()
            @Suppress("DEPRECATION")
            val registrationMode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arguments?.getSerializable(
                    "com.priritra.landevia.AccountSignInFragment.ARGS_REGISTRATION_MODE",
                    RegistrationMode::class.java
                )
            } else {
                arguments?.getSerializable("com.priritra.landevia.AccountSignInFragment.ARGS_REGISTRATION_MODE")
            }
            if (registrationMode == RegistrationMode.SHORT)
                fragmentNavigator.showFragment(
                    AccountSignUpEmailFragment().apply {
                        arguments =
                            Bundle().apply {
                                putSerializable(
                                    "args_registration_data",
                                    registrationData
                                )
                                // Gives the sign-up screen its own back stack name, which its up
                                // navigation pops to.
                                putString("com.priritra.landevia.BaseMvpFragment.BACK_STACK_NAME", "BACK_STACK_REGISTRATION")
                            }
                    },
                    tabGroup,
                    "BACK_STACK_REGISTRATION",
                    true,
                )
        }
        @Suppress("DEPRECATION")
        arguments?.getSerializable("args_registration_data")?.let {
            emailEditText.setText((it as RegistrationData).email)
        }

        // The guest button is looked up and shown only when the flag is explicitly true.
        if (arguments?.getBoolean(KEY_LOGIN_AS_GUEST_ENABLED, false) == true) {
            loginAsGuestButton = view.findViewById(R.id.account_sign_in_guest_button)
            loginAsGuestButton.visibility = View.VISIBLE
            loginAsGuestButton.setOnClickListener { startGuestLogin() }
        }

        mergeCartOnLogin = arguments?.getBoolean(KEY_LOGIN_MERGE_CART, true) ?: true
        // emailValid starts false, so the button is disabled until the first validation succeeds.
        updateLoginButtonState()
        loadingDecorator.hideLoading()

        // Accepting the terms and failing to load them lead to the same result: leave this screen
        // and open checkout.
        this.registerTermsAndConditionsHandler(
            navigator,
            viewLifecycleOwner,
            onTermsAccepted = {
                fragmentNavigator.popBackStack()
                openCheckoutFragment()
            },
            onLoadingError = {
                fragmentNavigator.popBackStack()
                openCheckoutFragment()
            })
        registerResultListener()
    }

    /**
     * A hidden fragment keeps its view, so the watchers are detached here to stop hidden edits
     * from reaching the presenter.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            emailEditText.removeTextChangedListener(emailWatcher)
            passwordEditText.removeTextChangedListener(passwordWatcher)
            EventBus.instance.post(HiddenMessage())
            pendingEmail = ""
        } else {
            emailEditText.addTextChangedListener(emailWatcher)
            passwordEditText.addTextChangedListener(passwordWatcher)
            requestFocusSafely(activity?.currentFocus)
            loadingDecorator.hideLoading()
            // The watchers were reattached first, so the text set by prefillEmail goes through
            // emailWatcher and is validated again.
            if (pendingEmail.isNotEmpty())
                prefillEmail(pendingEmail)
        }
    }

    /**
     * Shared by the button click and the keyboard Done action; only the password is sent, because
     * the presenter already has the email from onEmailChanged.
     */
    private fun attemptLogin() {
        if (loginButton.isEnabled) {
            EventBus.instance.post(DialogPlaceholder())
            loadingDecorator.showLoading()
            presenter.loginWithPassword(passwordEditText.text.toString(), mergeCartOnLogin)
        }
    }

    /**
     * Opens the terms screen in the NEWS tab group, tagged with the checkout terms page type.
     */
    private fun openTermsAndConditions() {

        val fragment = TermsAndConditionsFragment()
        val arguments =
            Bundle().apply {
                putString("PAGE_TYPE_NAME", PageType.TERMS_AND_CONDITION_CHECKOUT.typeName)
            }
        fragment.arguments = arguments
        fragmentNavigator.showFragment(
            fragment,
            MainTab.NEWS.group,
            addToBackStack = true,
        )
    }

    private fun openCheckoutFragment() {
        // Builds the checkout destination and writes the presenter's checkout URL into the
        // arguments the factory created.
        val fragment = fragmentNavigator.fragmentFactory.create(Destination.Checkout).build()
        fragment.arguments?.putString(
            "com.priritra.landevia.WebViewFragment.WEB_VIEW_TARGET_URL",
            presenter.getCheckoutUrl2()
        )
        fragmentNavigator.showFragment(
            fragment,
            MainTab.CART.group,
            "BACK_STACK_CHECKOUT",
            true,
        )

    }

    /**
     * After each edit, resets the cursor drawable and sends the text to the presenter, whose
     * answer arrives in notifyEmailValidation.
     */
    private val emailWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable) {
            emailEditText.setTextCursorDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.textcursor))
            presenter.onEmailChanged(s)
        }

        override fun beforeTextChanged(
            s: CharSequence,
            start: Int,
            count: Int,
            after: Int
        ) {
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
    }
    /**
     * Password edits only recompute the button state; there is no password validation here.
     */
    private val passwordWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable) {
            passwordEditText.setTextCursorDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.textcursor))
            updateLoginButtonState()
        }

        override fun beforeTextChanged(
            s: CharSequence,
            start: Int,
            count: Int,
            after: Int
        ) {
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
    }

    private var emailValid = false

    /**
     * The error is cleared first, so it stays visible only while errorFlags is positive.
     */
    override fun notifyEmailValidation(result: InputValidator.InputValidation) {
        emailInputLayout.error = null
        if (result.errorFlags > 0){
            emailInputLayout.error = getString(R.string.account_email_validation_error)
        }
        // A blank field is never valid: text of only spaces gives false even when result.isValid
        // is true.
        emailValid = if (emailEditText.text.isNullOrBlank()) false else result.isValid
        updateLoginButtonState()
    }

    /**
     * Hides the loader and moves focus back to the email field before showing the message.
     */
    override fun notifyError(e: Throwable) {
        loadingDecorator.hideLoading()
        requestFocusSafely(emailInputLayout.editText)
        var message = getString(R.string.account_sign_in_error_message)
        if (e is ValidationException) {
            // A ValidationException that has a "globalError" entry replaces the generic sign-in
            // message with that text.
            e.errors?.get("globalError")?.let { message = it }
        }
        EventBus.instance.post(
            MessageContent(
                message,
                SnackBarGravity.TOP,
                ButtonStyle.NEGATIVE,
                true,
            )
        )
    }

    /**
     * Fills in the email from sign-up and shows a confirmation snackbar at the top.
     */
    private fun prefillEmail(email: String) {
        emailInputLayout.error = null
        val registrationData =
            RegistrationData(email = email)
        emailEditText.setText(registrationData.email)
        val message = getString(R.string.account_email_registration_confirmation_text)
        EventBus.instance.post(
            MessageContent(
                message,
                SnackBarGravity.TOP,
                ButtonStyle.NEGATIVE,
                true,
            )
        )
    }

    /**
     * Done is consumed only when login actually starts; returning false otherwise lets the default
     * editor action run.
     */
    private val editorActionListener = TextView.OnEditorActionListener { _, actionId, _ ->
        var handled = false
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            if (loginButton.isEnabled) {
                attemptLogin()
                handled = true
            }
        }
        handled
    }

    /**
     * Bound to the view lifecycle, so results are delivered only while this fragment's view
     * exists.
     */
    private fun registerResultListener() {
        navigator.fragmentManager.setFragmentResultListener(
            "args_signup_email_registration_request",
            viewLifecycleOwner
        ) { _, result: Bundle ->
            val uid = result.getString("args_signup_email_registration_key")!!

            if (uid.isNotEmpty()) pendingEmail = uid
        }
    }

    /**
     * Guest login skips credentials entirely and goes straight to checkout, but only while the
     * fragment is visible.
     */
    private fun startGuestLogin() {
        if (!isHidden)
            lifecycleScope.launch(Dispatchers.Main) {
                fragmentNavigator.popBackStack()
                openCheckoutFragment()
            }
    }

    /**
     * A null view does nothing; any exception from requestFocus is swallowed, and
     * FragmentFocusTarget is posted either way.
     */
    private fun requestFocusSafely(focusView: View?) {
        focusView?.apply {
            runCatching {
                requestFocus()
            }
            EventBus.instance.post(
                FragmentFocusTarget(this, AccountSignInFragment::class.java.simpleName)
            )
        }
    }

    /**
     * Passes all callbacks unchanged to termsDelegate.
     */
    override fun registerTermsAndConditionsHandler(
        navigator: NavigationHost,
        viewLifecycleOwner: LifecycleOwner,
        onTermsAccepted: () -> Unit,
        onTermsRejected: () -> Unit,
        onLoadingError: () -> Unit
    ) {
        termsDelegate.registerTermsAndConditionsHandler(
            navigator,
            viewLifecycleOwner,
            onTermsAccepted,
            onTermsRejected,
            onLoadingError,
        )
    }

    /**
     * The decision comes entirely from termsDelegate.
     */
    override fun shouldShowTermsScreen(showMembershipTerms: Boolean): Boolean =
        termsDelegate.shouldShowTerms(
            showMembershipTerms
        )

    override val hasToolbar: Boolean
        get() = true

    /**
     * Created with the fragment instance, so it exists before onViewCreated registers the handler.
     */
    private val termsDelegate = TermsAndConditionsHandlerImpl()

    /**
     * For example, a valid email with an empty password gives false, and typing one password
     * character makes it true.
     */
    private fun updateLoginButtonState() {
        loginButton.isEnabled = emailValid && passwordEditText.text?.isNotEmpty() == true
    }

    // Lets accessibility services announce the reset password container as a button.
    private class ResetPasswordAccessibilityDelegate : View.AccessibilityDelegate() {
        /**
         * Keeps the default node info and changes only the reported class name.
         */
        override fun onInitializeAccessibilityNodeInfo(
            host: View,
            info: AccessibilityNodeInfo,
        ) {
            super.onInitializeAccessibilityNodeInfo(host, info)
            info.className = Button::class.java.name
        }
    }

    /**
     * Read from the registration-mode argument when the register button is tapped.
     */
    enum class RegistrationMode {
        SHORT
    }
}

/**
 * A missing argument means the cart is merged, because both reads default to true.
 */
private const val KEY_LOGIN_MERGE_CART = "com.priritra.landevia.AccountSignInFragment.LOGIN_MERGE_CART"


/**
 * When absent or false, the guest button stays hidden.
 */
private const val KEY_LOGIN_AS_GUEST_ENABLED =
    "com.priritra.landevia.AccountSignInFragment.LOGIN_AS_GUEST_ENABLED"

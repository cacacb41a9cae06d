/*
 * Shows a Compose email step during checkout sign-up. The typed email and its validation message
 * live in two Compose state holders that are read each time the UI state is built. Each keystroke
 * stores the email, revalidates it and clears the view model's newsletter result. A separate
 * value-changed callback asks the view model for newsletter status, and that state is collected
 * into the view. The user either hands the email back to the caller as a fragment result (sign up)
 * or moves to the checkout sign-up destination with a RegistrationData (no thanks).
 */
package app.registration.checkout

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.navigation4.Destination
import app.navigation4.NavigationHost
import app.navigation4.RouteResolver
import app.ui.state.SignUpEmailUiState
import app.validation.InputValidator
import app.validation.Resources
import data.registration.model.RegistrationData
import com.priritra.landevia.core.remote.config.Constants
import com.priritra.landevia.core.remote.config.NewsletterToggleType
import com.priritra.landevia.core.remote.config.manager.ConfigurationManager
import com.priritra.landevia.core.remote.config.manager.UrlProvider
import app.appbar.ToolbarHost
import core.ui.theme.AppTheme
import dagger.hilt.android.AndroidEntryPoint
import feature.registration.view.AccountSignUpEmailView
import javax.inject.Inject
import tracking.LinkType
import tracking.PageType
import tracking.TrackingManager
import com.priritra.landevia.BaseMvpFragment

/**
 * Hilt generates Hilt_AccountSignUpEmailFragment on top of BaseMvpFragment and fills the lateinit
 * fields below when the fragment attaches, before onCreateView reads them.
 */
@AndroidEntryPoint(BaseMvpFragment::class)
class AccountSignUpEmailFragment : Hilt_AccountSignUpEmailFragment() {

    @Inject
    lateinit var urlProvider: UrlProvider

    @Inject
    lateinit var trackingManager: TrackingManager

    @Inject lateinit var configmanager: ConfigurationManager

    @Inject
    lateinit var navigationManager: NavigationHost

    @Inject lateinit var fragmentProvider: RouteResolver

    /**
     * viewModels() scopes the view model to this fragment, so newsletter state survives
     * configuration changes while the fragment stays.
     */
    private val viewModel: AccountSignUpEmailViewModel by viewModels()

    /**
     * An empty string means no error. Because both holders are Compose state, writing them
     * recomposes the content built in onCreateView, including the prefill written later in
     * onViewCreated.
     */
    private val emailError = mutableStateOf("")
    private val email = mutableStateOf("")

    /**
     * The next destination gets the current email inside a RegistrationData under
     * "args_registration_data", the same key this fragment reads its own prefill from.
     */
    private fun navigateToRegistration() {

        val data = RegistrationData()
        data.email = email.value
        val f = fragmentProvider.resolve(Destination.CheckoutSignUp).create()
        val bundle = Bundle()
        bundle.putSerializable("args_registration_data", data)
        f.arguments = bundle
        // always send the current fragment group along
        val currentGroup: String = (
            arguments
                ?.getString(
                    "com.priritra.landevia.BaseMvpFragment.FRAGMENT_GROUP"
                )
                ?: "Unknown"
            )
        // Uses the group from this fragment's arguments, or "Unknown" when there are none, and
        // places the new fragment on the "BACK_STACK_REGISTRATION" stack.
        navigationManager.showFragment(f, currentGroup, "BACK_STACK_REGISTRATION", true)
    }

    /**
     * Any nonzero error count shows the invalid-email text. For example, an input failing the
     * pattern gives a count of 1 and the message, and the first keystroke that passes resets it to
     * "".
     */
    private fun validateEmail(email: String) {

        val validation: InputValidator = InputValidator.instance
        val emailValidation = validation.validateEmail(email, Constants.patternEmailValidation)
        if (emailValidation.errorCount() > 0) {
            emailError.value = getString(Resources.ValidationStrings.emailInvalid)
        } else {
            emailError.value = ""
        }
    }

    private fun openWebUrl(url: String?) {
        // Callers must pass a non-null URL; the !! turns null into a NullPointerException.
        navigationManager.handleUrl(url!!, null, null, true)
    }

    /**
     * Both link handlers open the page first, then track the click under the same page type and
     * differ only in link type.
     */
    private fun openTermsAndConditions() {
        openWebUrl(urlProvider.termsAndConditionsUrl)
        trackingManager.trackPageLinkClick(PageType.TERMS_AND_CONDITION_CHECKOUT, LinkType.TERMS_AND_CONDITIONS)
    }

    private fun openPrivacyPolicy() {
        openWebUrl(urlProvider.privacyPolicyUrl)
        trackingManager.trackPageLinkClick(PageType.TERMS_AND_CONDITION_CHECKOUT, LinkType.PRIVACY_POLICY)
    }

    /**
     * The result goes to navigationManager.fragmentManager, so the requester must listen there
     * under the same request key and read the email under "args_signup_email_registration_key".
     */
    private fun sendRegistrationResult() {
        navigationManager.popFragment()
        //The email the user entered is returned to the requesting fragment
        navigationManager.fragmentManager.setFragmentResult(
            "args_signup_email_registration_request",
            bundleOf("args_signup_email_registration_key" to email.value)
        )
    }

    private fun hideToolbar() {
        val hostingActivity = activity
        // This throws when the fragment is detached or the host activity does not implement
        // ToolbarHost.
        val toolbarDelegate: ToolbarHost = hostingActivity as ToolbarHost
        // GONE also frees the app bar's layout space, not just its drawing.
        toolbarDelegate.appBarLayout.visibility = View.GONE
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Null when the remote config has no registration section, which makes isMembership false
        // below.
        val toggleType = configmanager.applicationConfiguration.registration?.newsletterToggleType
        // Tracked on every view creation; onHiddenChanged repeats it when the fragment is shown
        // again.
        trackingManager.trackFilterApply()
        return ComposeView(requireContext()).apply {
            // Disposal follows the view's lifecycle, so the composition is released when the view
            // is destroyed on the back stack even though the fragment lives on.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppTheme {
                    // Collection only runs while the view lifecycle is at least STARTED.
                    val viewState = viewModel.state.collectAsStateWithLifecycle()
                    // Rebuilt on every recomposition from the two state holders.
                    val uiStateValue =
                        SignUpEmailUiState(
                            defaultEmail = email.value,
                            isMembership = toggleType?.equals(NewsletterToggleType.MEMBERSHIP) ?: false,
                            errorMessage = emailError.value
                        )
                    // onEmailValueChanged ignores its own argument and queries with the stored
                    // email. noThanks clears the view model after navigating, so a stale status is
                    // not shown on return.
                    AccountSignUpEmailView(
                        uiState = uiStateValue,
                        privacyPolicyClick = {
                            openPrivacyPolicy()
                        },
                        termsAndConditionsClick = {
                            openTermsAndConditions()
                        },
                        onEmailValueChanged = {
                            viewModel.getNewsletterStatus(email.value)
                        },
                        onEmailTextChanged = {
                            email.value = it
                            validateEmail(it)
                            viewModel.clearState()
                        },
                        onBackClick = {
                            navigationManager.popFragment()
                        },
                        noThanksClick = {
                        navigateToRegistration()
                        viewModel.clearState()
                        },
                        viewState.value,
                        signUpClick = {
                            sendRegistrationResult()
                        },
                        membershipEnabled = configmanager.applicationConfiguration.remote_config.membershipEnabled
                    )
                }
            }
        }
    }

    /**
     * Only show/hide transactions trigger this, so becoming visible again re-hides the toolbar and
     * re-tracks like a fresh view.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            hideToolbar()
            trackingManager.trackFilterApply()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        hideToolbar()
        val args = arguments
        // Both branches cast to a non-null RegistrationData, so the arguments must hold one under
        // this key. API 33 and up use the typed overload.
        val resetData: RegistrationData =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                args?.getSerializable(
                    "args_registration_data",
                    RegistrationData::class.java
                ) as RegistrationData
            } else {
                args?.getSerializable("args_registration_data") as RegistrationData
            }
        val defaultEmail = resetData.email
        // Only a non-empty stored email replaces the field; an empty one leaves the current value.
        if (defaultEmail.isNotEmpty()) {
            email.value = defaultEmail
        }
    }
}

/*
 * Shows the account login screen as Compose content inside a Fragment and renders LoginScreen only
 * when a LoginEntry was passed in its arguments. Login taps go to the view model, and the other
 * buttons navigate through the injected navigator and route resolver. The view model's state
 * drives the screen. A successful sign-in response is handed once to handleSignIn, which tracks
 * the login, flushes the tracker and pops this fragment. A single AccountTracker is initialised in
 * onCreate and flushed after sign-in.
 */
package app.login.compose

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.membership2.LoginEntry
import app.navigation4.Destination
import app.navigation4.NavigationHost
import app.navigation4.RouteResolver
import app.tracking5.AccountTracker
import com.priritra.landevia.core.session.model.SignInResponse
import app.appbar.ToolbarHost
import core.ui.theme.AppTheme
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import session.SessionHolder
import tracking.TrackingManager

@AndroidEntryPoint(Fragment::class)
class AccountLoginFragment : Hilt_AccountLoginFragment() {

    @Inject
    lateinit var navigator: NavigationHost

    @Inject
    lateinit var trackingManager: TrackingManager

    @Inject
    lateinit var authRepository: SessionHolder

    @Inject
    lateinit var fragmentProvider: RouteResolver

    /**
     * Read from arguments in onCreate; while it is null, the themed content renders nothing and
     * the screen stays blank.
     */
    private var loginEntry: LoginEntry? = null

    private val trackingDelegate = AccountTracker()

    private val viewModel by viewModels<AccountLoginViewModel>()

    /**
     * Last response passed to handleSignIn, compared by reference. The same object is not handled
     * again if the effect restarts, but a new object with equal contents is handled.
     */
    private var handledSignIn: SignInResponse? = null

    /**
     * Read from arguments on each access, and falls back to "Unknown" when the arguments or the
     * key are missing. Every showFragment call here uses it as the group.
     */
    val fragmentGroup: String
        get() = arguments?.getString("com.priritra.landevia.BaseMvpFragment.FRAGMENT_GROUP") ?: "Unknown"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Hilt injects fields before onCreate, so trackingManager is set here, and the tracker is
        // initialised before onViewCreated reports the screen view.
        startTracking(trackingManager)

        // API 33 and later use the typed getParcelable overload, and older versions use the
        // untyped one. Both yield null when the arguments or the entry are absent.
        loginEntry = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable("ArgLoginEntry", LoginEntry::class.java)
        } else {
            arguments?.getParcelable<LoginEntry>("ArgLoginEntry")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            // Ties disposal of the composition to the lifecycle found on the view tree, which for
            // a fragment is its view lifecycle, rather than to window detachment.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // Collects only while the lifecycle is at least STARTED, so no state updates are
                // gathered while the fragment is stopped.
                val state by viewModel.state.collectAsStateWithLifecycle()
                // A non-null success runs handleSignIn once per response, which tracks the login
                // and closes this screen.
                state.success?.let { signIn ->
                    LaunchedEffect(signIn) {
                        if (signIn !== handledSignIn) {
                            handledSignIn = signIn
                            handleSignIn(signIn)
                        }
                    }
                }
                AppTheme {
                    loginEntry?.let { entry ->
                        LoginScreen(
                            loginEntry = entry,
                            loginUiState = state,
                            onBackPress = { navigator.popFragment() },
                            onForgetPasswordClicked = { user ->
                                trackPasswordReset()
                                fragmentProvider.resolve(Destination.PasswortReset).apply {
                                    // Stores the user value from the login screen under the reset
                                    // screen's argument key in the resolved destination's bundle
                                    // before it is shown.
                                    bundle.putString(
                                        "com.priritra.landevia.AccountResetPasswordFragment.ARGS_RESET_PASSWORD_EMAIL",
                                        user
                                    )
                                }.let {
                                    // Shown as a modal in the same group with a null back-stack
                                    // name, unlike sign-up, which uses a named entry.
                                    navigator.showFragment(
                                        it.fragment,
                                        fragmentGroup,
                                        null,
                                        isModal = true
                                    )
                                }
                            },
                            onLoginClicked = { email, password ->
                                viewModel.loginWithPassword(password, email)
                            },
                            onRegisterClicked = {
                                navigator.popFragment()
                                navigateToSignUp()
                            },
                        )
                    }
                }
            }
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

        // Fragments toggled by hide and show transactions do not pass through onViewCreated again,
        // so the toolbar is hidden again each time this screen becomes visible.
        if (!hidden) {
            hideToolbar()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        hideToolbar()
        trackScreenView()
    }

    /**
     * Opens sign-up as a modal under the BACK_STACK_REGISTRATION back-stack name, marking the
     * action as coming from account login. It runs after the login screen has already been popped.
     */
    private fun navigateToSignUp() {
        fragmentProvider.resolve(Destination.AccountSignUp).fragment
            .apply {
                // Replaces the resolved fragment's arguments with a fresh bundle, so the origin
                // key is the only argument set.
                arguments = Bundle().apply {
                    putString("ArgSignUpActionOriginKey", "Account Login")
                }
            }.let { f ->
                navigator.showFragment(
                    f,
                    fragmentGroup,
                    "BACK_STACK_REGISTRATION",
                    isModal = true
                )
            }
    }

    /**
     * Throws ClassCastException if the host activity does not implement ToolbarHost.
     */
    private fun hideToolbar() {
        (activity as ToolbarHost).appBarLayout.visibility = View.GONE
    }

    /**
     * Tracks the login first, and only then flushes the tracker and pops this screen.
     */
    private fun handleSignIn(signInResponse: SignInResponse) {
        trackSignIn(
            signInResponse.customerNumber,
            signInResponse.customerEmailEncoded,
            signInResponse.membershipId,
            signInResponse.membershipTermsAccepted,
            signInResponse.isNewsletterSubscribed
        )

        stopTracking()

        navigator.popFragment()
    }

    fun startTracking(trackingManager: TrackingManager) {
        trackingDelegate.initialize(trackingManager)
    }

    fun stopTracking() {
        trackingDelegate.flushEvents()
    }

    fun trackSignIn(
        customerNumber: String, customerEmailEncoded: String,
        membershipId: String, membershipTermsAccepted: Boolean, newsletterSubscriber: Boolean,
    ) {
        trackingDelegate.trackLogin(
            customerNumber,
            customerEmailEncoded,
            membershipId,
            membershipTermsAccepted,
            newsletterSubscriber
        )
    }

    fun trackScreenView() {
        trackingDelegate.trackLogout()
    }

    fun trackPasswordReset() {
        trackingDelegate.trackPasswordReset()
    }
}

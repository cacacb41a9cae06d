/*
 * Shows the basket page in a web view, with a checkout button whose enabled state and animated
 * layout follow the session's minimum-order flag. Tapping checkout goes to the presenter when a
 * first name is present, and otherwise opens a sign-in screen. Session listening is added in
 * onResume, and when the fragment is shown again with a load pending; it is removed on pause and
 * on other hidden changes. Event bus subscription follows section attach and detach, and is also
 * dropped when the view is destroyed. startCheckout pushes the checkout page after a short delay,
 * and navigation to any page other than the basket is handed to section navigation.
 */
package app.cart.webview

import android.os.Bundle
import android.transition.AutoTransition
import android.transition.TransitionManager
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.webkit.WebResourceRequest
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.lifecycleScope
import app.checkout.CheckoutPresenter
import app.checkout2.CheckoutFragment
import app.events.Event
import app.events.EventBus
import app.navigation3.SectionAware
import app.resetpassword.AccountSignInFragment
import auth.AuthEvent
import auth.SignInEvent
import auth.SignUpEvent
import com.priritra.landevia.core.session.model.SessionData
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import session.SessionHolder
import session.SessionManager
import app.presenter.BaseWebViewMvpFragment
import app.navigation4.openUrl
import dagger.hilt.android.AndroidEntryPoint
import tracking.PageType

@AndroidEntryPoint(BaseWebViewMvpFragment::class)
class CartWebViewFragment : Hilt_CartWebViewFragment<CartWebViewContract, CheckoutPresenter>(), CartWebViewContract, SectionAware {


    /**
     * Matches the same three event types that handleAuthEvent checks, so the bus only delivers
     * sign-in, sign-up and auth events to this fragment.
     */
    private object CheckoutEventFilter : (Event) -> Boolean {
        override fun invoke(event: Event): Boolean =
                event is SignInEvent || event is SignUpEvent || event is AuthEvent
    }

    companion object {

        /**
         * Kept in the companion, so every instance shares it and it outlives any one fragment; the
         * next loadBasketOrPending that finds it loads it and clears it.
         */
        private var pendingUrl: String? = null

        /**
         * Stores a URL that is loaded into the web view instead of the basket page
         */
        fun setPendingUrl(url: String?) {
            pendingUrl = url
        }

    }

    override fun getLayoutResource(): Int = R.layout.cart_web_view_fragment

    @Inject
    lateinit var sessionStore: SessionManager

    private lateinit var checkoutButton: Button

    /**
     * Set by every loadUrl call and never cleared in this class; once true, showing the fragment
     * again reloads the web view, and loadBasketOrPending no longer loads the basket.
     */
    private var loadPending: Boolean = false

    @Inject
    lateinit var session: SessionHolder
    /**
     * Both sets are cloned from layout resources in onViewCreated; applying one to layout inside a
     * delayed transition animates the switch between button states.
     */
    private val disabledConstraints = ConstraintSet()
    private val enabledConstraints = ConstraintSet()

    private lateinit var layout: ConstraintLayout

    override fun getTitleRes(): Int = R.string.cart_section_name

    /**
     * Pushes a new CheckoutFragment onto the current section's checkout back stack, passing the
     * URL under the web view target key.
     */
    override fun openCartCheckout(cartCheckoutUrl: String) {
        val checkOutFragment = CheckoutFragment()
        checkOutFragment.arguments = Bundle().apply {
            putString(
                    "com.priritra.landevia.WebViewFragment.WEB_VIEW_TARGET_URL",
                    cartCheckoutUrl
            )
            putString("com.priritra.landevia.BaseMvpFragment.BACK_STACK_NAME", "BACK_STACK_CHECKOUT")
        }
        sectionNavigationManager.pushFragment(
                checkOutFragment,
                currentSectionIdentifier,
                "BACK_STACK_CHECKOUT",
                true)
    }

    /**
     * The isEnabled guard keeps repeated session updates from restarting the 200 ms transition;
     * beginDelayedTransition must come before applyTo so the constraint change is animated.
     */
    private fun disableCheckout() {
        if (checkoutButton.isEnabled) {
            checkoutButton.isEnabled = false
            val transition = AutoTransition()
            transition.interpolator = DecelerateInterpolator()
            transition.duration = 200
            TransitionManager.beginDelayedTransition(layout, transition)
            disabledConstraints.applyTo(layout)
        }
    }

    /**
     * Runs once from onViewCreated and then on each session change; minOrderValueReached alone
     * decides the button state.
     */
    private fun updateCheckoutState(sessionData: SessionData) {
        if (sessionData.minOrderValueReached) {
            enableCheckout()
        } else {
            disableCheckout()
        }
    }

    /**
     * loadPending is set even when webView is null, so the flag records that a load was requested,
     * not that one ran.
     */
    private fun loadUrl(url: String) {
        loadPending = true
        webView?.loadUrl(url)
    }

    private fun handleAuthEvent(event: Event) {
        if (event is SignInEvent || event is SignUpEvent || event is AuthEvent) {
            presenter.onAuthEvent(event)
        }
    }

    /**
     * A non-empty first name counts as logged in; otherwise sign-in opens with guest login and
     * cart merge off, in short registration mode, on the checkout back stack, and an account page
     * view is tracked.
     */
    private fun onCheckoutClicked(view: View) {
        trackingManager.trackCheckoutStart()
        if (session.sessionData.firstName.isNotEmpty()) {
            /**
             * User is logged in
             */
            presenter.onCheckout()
        } else {

            /**
             * If user not logged ask them to log in, or create an account
             */
            val signInFragment = AccountSignInFragment()
            val args = Bundle()
            args.putBoolean("com.priritra.landevia.AccountSignInFragment.LOGIN_AS_GUEST_ENABLED", false)
            args.putBoolean("com.priritra.landevia.AccountSignInFragment.LOGIN_MERGE_CART", false)
            args.putSerializable(
                    "com.priritra.landevia.AccountSignInFragment.ARGS_REGISTRATION_MODE",
                    AccountSignInFragment.RegistrationMode.SHORT
            )
            args.putString("com.priritra.landevia.BaseMvpFragment.BACK_STACK_NAME", "BACK_STACK_CHECKOUT")

            signInFragment.arguments = args
            sectionNavigationManager.pushFragment(
                    signInFragment,
                    currentSectionIdentifier,
                    "BACK_STACK_CHECKOUT",
                    true
            )

            trackingManager.trackPageOpen(PageType.ACCOUNT)
        }
    }

    /**
     * loggedIn is ignored; only the session data decides the button state.
     */
    private fun onSessionUpdate(sessionData: SessionData, loggedIn: Boolean ) =
            updateCheckoutState(sessionData)

    private fun enableCheckout() {
        if (!checkoutButton.isEnabled) {
            checkoutButton.isEnabled = true
            val transition = AutoTransition()
            transition.interpolator = AccelerateInterpolator()
            transition.duration = 200
            TransitionManager.beginDelayedTransition(layout, transition)
            enabledConstraints.applyTo(layout)
        }
    }

    /**
     * The same instance is added and removed, so the removals in onPause and onHiddenChanged match
     * the earlier additions.
     */
    private val sessionListener = object : SessionHolder.SessionListener {
        override fun onSessionChanged(sessionData: SessionData, loggedIn: Boolean) =
                onSessionUpdate(sessionData, loggedIn)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.instance.unsubscribe(this)
    }

    /**
     * When shown with a load pending, it shows a loading overlay at 0.9 alpha, reloads and listens
     * to the session again; every other case, including being shown with nothing loaded, removes
     * the listener.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden && loadPending) {
            loadingDecorator.showLoading(backgroundAlpha = 0.9f)
            webView?.reload()
            session.addListener(sessionListener)
        } else {
            session.removeListener(sessionListener)
        }

    }

    /**
     * A valid URL other than the basket is opened through section navigation, and true tells the
     * web view the request is handled; a null request gives a null url, which still goes to
     * isUrlValid.
     */
    override fun shouldOverrideRequest(request: WebResourceRequest?): Boolean {
        val url = request?.url?.toString()

        return if (urlProvider.isUrlValid(url) && url != urlProvider.getBasketUrl()) {
            sectionNavigationManager.openUrl(requireNotNull(url))
            true
        } else {
            super.shouldOverrideRequest(request)
        }
    }

    /**
     * Subscription is keyed by this fragment; onSectionDetached and onDestroyView remove it with
     * the same key.
     */
    override fun onSectionAttached(sectionId: Int) {
        EventBus.instance.subscribe(this, { event -> handleAuthEvent(event) }, CheckoutEventFilter)
    }

    override fun onPause() {
        session.removeListener(sessionListener)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        session.addListener(sessionListener)
    }

    override fun onSectionDetached(sectionId: Int) {
        EventBus.instance.unsubscribe(this)
    }

    /**
     * layout and both constraint sets must be ready before updateCheckoutState, because enabling
     * or disabling applies constraints to layout.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super<Hilt_CartWebViewFragment>.onViewCreated(view, savedInstanceState)
        layout = view.findViewById(R.id.container)
        // The enabled set comes from the fragment's own layout and the disabled set from the
        // second layout resource.
        enabledConstraints.clone(requireContext(), R.layout.cart_web_view_fragment)
        disabledConstraints.clone(requireContext(), R.layout.cart_web_view_fragment_checkout_button_present)
        checkoutButton = view.findViewById(R.id.checkoutButton)
        updateCheckoutState(session.sessionData)
        loadBasketOrPending()
        checkoutButton.setOnClickListener { onCheckoutClicked(it) }
    }

    /**
     * Arguments always hold the URL and the checkout back stack name; a sign-up adds its flag and
     * email, a sign-in adds its flag, and any other event adds nothing more.
     */
    override fun startCheckout(checkoutUrl: String, event: Event) {

        val checkoutFragment = CheckoutFragment()
        checkoutFragment.arguments = Bundle().apply {
            putString("com.priritra.landevia.BaseMvpFragment.BACK_STACK_NAME", "BACK_STACK_CHECKOUT")
            putString("com.priritra.landevia.WebViewFragment.WEB_VIEW_TARGET_URL", checkoutUrl)

            /**
             * Flags the auth action that led to the checkout for the checkout page
             */
            if (event is SignUpEvent) {
                putBoolean("com.priritra.landevia.SIGN_UP", true)
                /**
                 * pass the user's email as an argument
                 */
                putString("com.priritra.landevia.SIGN_UP_EMAIL", event.email)
            }
            if (event is SignInEvent) {
                putBoolean("com.priritra.landevia.SIGN_IN", true)
            }
        }

        // The 500 ms wait runs in lifecycleScope, so it is cancelled if the lifecycle ends first;
        // the push then runs on the main dispatcher.
        lifecycleScope.launch {
            delay(500)
            lifecycleScope.launch(Dispatchers.Main) {

                /**
                 * Sign-in and sign-up open the checkout on the checkout back stack
                 */
                if (event is SignInEvent || event is SignUpEvent) {
                    sectionNavigationManager.pushFragment(
                            checkoutFragment,
                            currentSectionIdentifier,
                            "BACK_STACK_CHECKOUT",
                            true
                    )

                } else {

                    // Here the checkout back stack is not named in the push, although the
                    // arguments still carry that name.
                    sectionNavigationManager.pushFragment(
                            checkoutFragment,
                            currentSectionIdentifier,
                            addToBackStack = true
                    )
                }
            }
        }
    }

    /**
     * Unlike shouldOverrideRequest there is no isUrlValid check: any non-null URL other than the
     * basket leaves the web view.
     */
    override fun shouldOverrideUrl(url: String?): Boolean {
        return if (url != null && url != urlProvider.getBasketUrl()) {
            sectionNavigationManager.openUrl(url)
            true
        } else super.shouldOverrideUrl(url)
    }


    /**
     * If a pendingUrl is available, shows that. Otherwise, loads the basket page unless a page
     * was already loaded
     */
    fun loadBasketOrPending() {
        // A pending URL is loaded and cleared; with none, the basket loads only if nothing was
        // loaded before. For example, after setPendingUrl(x) the first view loads x and sets
        // loadPending, so a later recreated view loads nothing.
        if (pendingUrl == null && !loadPending) {
            loadUrl(urlProvider.getBasketUrl())
        } else if (pendingUrl != null) {
            loadUrl(pendingUrl!!)
            pendingUrl = null
        }
    }
}

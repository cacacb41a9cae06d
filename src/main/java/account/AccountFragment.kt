/*
 * Shows the account screen as a RecyclerView of widgets that the presenter builds from the
 * configured account sections, and opens the screen each entry asks for. Data goes from the
 * configuration manager through presenter.loadData back into showWidgets, which refills the one
 * Groupie adapter, and updateSections is the only place here that starts a load. The fragment
 * listens to session changes while resumed or shown. When login state flips, it reloads the list,
 * clears the newsletter flag on logout and rechecks membership terms. Terms handling is forwarded
 * to an internal TermsAndConditionsHandlerImpl, and the newsletter flag lives in shared
 * preferences.
 */
package account

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.animation.AnimationUtils
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.events.EventBus
import app.navigation4.Destination
import app.navigation4.FragmentNavigator
import app.navigation4.MainTab
import app.navigation4.NavigationHost
import app.navigation4.showWebPage
import app.screens.AccountWebViewFragment as WebViewFragment
import app.settings3.SettingsFragment
import app.snackbar.SnackBarGravity
import app.termsconditions.ui.TermsAndConditionsFragment
import app.termsconditions.ui.TermsAndConditionsHandler
import app.termsconditions.ui.TermsAndConditionsHandlerImpl
import app.ui.ButtonStyle
import app.ui.MessageContent
import app.validation.error.ValidationException
import com.priritra.landevia.core.remote.config.AccountEntry
import com.priritra.landevia.core.remote.config.manager.ConfigurationManager
import com.priritra.landevia.core.remote.config.manager.UrlProvider
import com.priritra.landevia.core.session.model.SessionData
import com.priritra.landevia.domain.models.WidgetViewModel
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import presentation.account.AccountPresenter
import session.SessionHolder
import session.SessionManager
import tracking.PageType
import app.injection.ContactFragment as AboutFragment
import java.io.Serializable
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import app.mvp.ToolbarFragment
import dagger.hilt.android.AndroidEntryPoint

/**
 * Hilt generates the base class with ToolbarFragment as its parent, and the
 * TermsAndConditionsHandler interface is met by forwarding to termsController.
 */
@AndroidEntryPoint(ToolbarFragment::class)
class AccountFragment : Hilt_AccountFragment<AccountView, AccountPresenter>(),
    AccountView,
    SessionHolder.SessionListener,
    TermsAndConditionsHandler {

    /**
     * Supplies the account sections that updateSections hands to the presenter.
     */
    @Inject
    lateinit var configManager: ConfigurationManager

    @Inject
    lateinit var sessionManager: SessionManager

    @Inject
    lateinit var session: SessionHolder

    @Inject
    lateinit var urlProvider: UrlProvider

    /**
     * Used for the newsletter screen and for terms registration, while the other screens go
     * through navigationManager and FragmentNavigator.
     */
    @Inject
    lateinit var navigator: NavigationHost

    // Coroutine scope instance
    @Inject
    lateinit var coroutineScope: CoroutineScope

    /**
     * Set only in onViewCreated, so onSessionChanged, onRefresh or onHiddenChanged running before
     * that would throw UninitializedPropertyAccessException.
     */
    private lateinit var recyclerView: RecyclerView

    // Terms & Conditions handling for this fragment
    private val termsController = TermsAndConditionsHandlerImpl()

    /**
     * Kept for the fragment's lifetime, and showWidgets clears and refills it instead of building
     * a new one.
     */
    private var adapter = GroupAdapter<GroupieViewHolder>()

    override fun getTitleResId(): Int = R.string.screen_account_title

    override fun getLayoutResId(): Int = R.layout.fragment_account

    /**
     * Waits 2000 ms before reading the session, so the decision uses the session state at that
     * moment, not at the call. Runs on the main thread in the view lifecycle scope.
     */
    private fun showTermsAndConditions() {
        // Uses the view lifecycle scope, so the pending check is cancelled if the view is
        // destroyed during the wait.
        viewLifecycleOwner.lifecycleScope.launch {
            delay(TimeUnit.SECONDS.toMillis(2))
            if (shouldShowMembershipTerms(session.sessionData.showMembershipTerms)) {
                val fragment = TermsAndConditionsFragment()
                val arguments = Bundle().apply {
                    putString(
                        "PAGE_TYPE_NAME",
                        PageType.TERMS_AND_CONDITION_ACCOUNT.typeName
                    )
                }
                fragment.arguments = arguments
                // Goes into the NEWS tab group on the back stack, not into fragmentGroup like most
                // other screens here.
                FragmentNavigator.showFragment(
                    navigationManager,
                    fragment,
                    MainTab.NEWS.group,
                    addToBackstack = true
                )
            }
        }
    }

    /**
     * Logout and both tracking calls run in order on the Default dispatcher, off the main thread.
     */
    override fun onLogoutClicked() {
        lifecycleScope.launch(Dispatchers.Default) {
            sessionManager.logout()
            trackingManager.trackUser("", PageType.ACCOUNT_OVERVIEW)
            trackingManager.logoutUser() //Logout user
        }
        // Runs at once on the main thread, without waiting for the launched logout to finish.
        loadingDecorator.showLoading(0, true, 0f)
    }

    /**
     * Returns false when the key was never written.
     */
    override fun isNewsletterAccepted() =
        sharedPreferences.getBoolean("com.priritra.landevia.core.config.CoreConstants.REGISTRATION_NEWSLETTER_ACCEPTED", false)

    /**
     * A null url does nothing, and a relative url is resolved through urlProvider. No
     * addToBackstack argument is passed, unlike openWebPageWithOptions.
     */
    override fun openWebPage(label: String?, url: String?) {
        if (url != null) {
            val fragment = WebViewFragment()
            val arguments = Bundle()
            arguments.putString("com.priritra.landevia.BaseMvpFragment.TOOLBAR_TITLE", label)
            arguments.putString(
                "com.priritra.landevia.WebViewFragment.WEB_VIEW_TARGET_URL",
                urlProvider.relativeShopUrl(url)
            )
            fragment.arguments = arguments
            FragmentNavigator.showFragment(
                navigationManager,
                fragment,
                fragmentGroup,
                WebViewFragment::class.java.simpleName
            )
        }
    }

    /**
     * Only forwards the current session's login flag to tracking and does not touch the list.
     */
    fun updateLoginState() {

        val sessionData = session.sessionData
        val isLoggedIn =sessionData.isLoggedIn

        trackingManager.setLoggedInState(hasSession = isLoggedIn)
    }

    /**
     * Always clears the newsletter flag, but reloads without animation only when the list has an
     * item animator.
     */
    override fun onRefresh() {
        setNewsletterAccepted(false)
        if (recyclerView.itemAnimator != null)
            updateSections(false)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_account, menu)
    }

    override fun onSessionChanged(
        sessionData: SessionData,
        loginChanged: Boolean
    ) {
        // Session updates that keep the same login state are ignored.
        if (loginChanged) {
            // Scrolls to the top first, so the rebuilt list is seen from its start.
            recyclerView.scrollToPosition(0)

            if (sessionData.isLoggedIn) {
                loadingDecorator.showLoading()
            } else {
                setNewsletterAccepted(false)
            }
            // Reloads with animation, and then queues the delayed terms check.
            updateSections(true)

            showTermsAndConditions()
        }
    }

    override fun openBirthdayCollection() {
        val fragment = fragmentProvider.forDestination(Destination.GaltaTixFragment).create()
        FragmentNavigator.showFragment(
            navigationManager,
            fragment,
            fragmentGroup,
            addToBackstack = true
        )
    }

    /**
     * animateChanges is true for first view creation and login changes, and false for refresh and
     * re-show.
     */
    private fun updateSections(animateChanges: Boolean) {
        presenter.loadData(configManager.myAccountConfiguration.accountContent.sections, animateChanges)
    }

    /**
     * commit() writes synchronously on the calling thread, so the value is stored when this
     * returns, unlike apply().
     */
    fun setNewsletterAccepted(newValue: Boolean) {
        sharedPreferences.edit().apply {
            putBoolean("com.priritra.landevia.core.config.CoreConstants.REGISTRATION_NEWSLETTER_ACCEPTED", newValue)
            commit()
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // On becoming visible, the fragment listens again and reloads after 1000 ms. This runs in
        // the fragment's lifecycleScope, not the view's.
        if (!hidden) {
            session.addListener(this,false)
            lifecycleScope.launch(Dispatchers.Main) {
                delay(1000)
                updateSections(false)
            }
        } else {
            // On hiding, it drops the loading state, clears the list's child views and stops
            // listening.
            loadingDecorator.hideLoading()
            recyclerView.removeAllViews()
            session.removeListener(this)
        }
    }

    /**
     * The entry goes to the list screen wrapped in a one-element list as a Serializable. A null
     * screen_name becomes "Unknown", and the same back stack name serves as the argument and the
     * tag.
     */
    override fun onAccountEntryClicked(entry: AccountEntry) {
        val frag = app.screens.AccountEntryListFragment()
        val args = Bundle()
        args.putString("com.priritra.landevia.BaseMvpFragment.TOOLBAR_TITLE", entry.label)
        args.putString(
            "com.priritra.landevia.BaseMvpFragment.BACK_STACK_NAME",
            "com.priritra.landevia.AccountFragment.BACK_STACK_NAME"
        )
        args.putString("com.priritra.landevia.BaseMvpFragment.SCREEN_NAME", entry.screen_name ?: "Unknown")
        args.putSerializable(
            "com.priritra.landevia.AccountEntryListFragment.ENTRY",
            listOf(entry) as Serializable
        )
        frag.arguments = args
        FragmentNavigator.showFragment(
            navigationManager,
            frag,
            fragmentGroup,
            "com.priritra.landevia.AccountFragment.BACK_STACK_NAME"
        )
    }

    /**
     * The session's flag goes through termsController, which makes the final decision.
     */
    fun shouldShowMembershipTerms(showMembershipTerms: Boolean): Boolean =
        termsController.shouldShowTerms(showMembershipTerms)

    /**
     * The settings item is tracked and opens SettingsFragment, and every other item goes to super.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.settings) {
            trackingManager.trackSettingsClick()
            val frag = SettingsFragment()
            FragmentNavigator.showFragment(
                navigationManager,
                frag,
                fragmentGroup
            )
            true
        } else super.onOptionsItemSelected(item)
    }

    override fun onDestroyView() {
        // The listener is removed before super tears the view down, so no session callback reaches
        // the recyclerView of a destroyed view.
        session.removeListener(this)
        super.onDestroyView()
    }

    /**
     * Starts from the generic error text and, for a ValidationException, uses its "globalError"
     * entry if one is present. For example, errors of {"globalError" to "Code expired"} show "Code
     * expired", while null errors or a missing key keep the generic text. The message is posted on
     * the EventBus as a top snackbar with a close button.
     */
    fun handleError(e: Throwable) {
        var message = requireContext().getString(R.string.error_generic)
        when (e) {
            is ValidationException -> {
                val list = e.errors
                list?.let {
                    message = list.get("globalError") ?: message
                }
            }
        }
        val newMessage = MessageContent(
            message = message,
            gravity = SnackBarGravity.TOP,
            buttonStyle = ButtonStyle.NEGATIVE,
            showCloseButton = true
        )
        EventBus.instance.post(newMessage)
    }

    override fun showWidgets(data: List<WidgetViewModel>, animateChanges: Boolean) {
        // Clearing before addAll replaces all groups, so widgets from the previous load never stay
        // in the list.
        adapter.clear()
        adapter.addAll(data)
        recyclerView.adapter = adapter
        loadingDecorator.hideError()
    }

    /**
     * Opens through the injected navigator into the NEWS group on the back stack.
     */
    override fun openNewsletterSubscription() {
        val fragment = fragmentProvider.forDestination(Destination.NewsletterSubscription).create()
        navigator.showFragment(
            fragment,
            MainTab.NEWS.group,
            addToBackstack = true
        )
    }

    override fun onResume() {
        super.onResume()
        // Starts session updates each time the fragment resumes.
        session.addListener(this,false)
    }

    /**
     * Forwards every argument unchanged to termsController.
     */
    override fun registerTermsAndConditionsHandler(
        navigator: NavigationHost,
        viewLifecycleOwner: LifecycleOwner,
        onTermsAccepted: () -> Unit,
        onTermsRejected: () -> Unit,
        onLoadingError: () -> Unit
    ) {
        termsController.registerTermsAndConditionsHandler(
            navigator,
            viewLifecycleOwner,
            onTermsAccepted,
            onTermsRejected,
            onLoadingError
        )
    }

    /**
     * Works like openWebPage, but adds the brightness flag only when maxBrightness is exactly
     * true, and it always adds to the back stack. For example, null or false leave the key out.
     */
    override fun openWebPageWithOptions(label: String?, url: String?, maxBrightness: Boolean?) {
        if (url != null) {
            val fragment = WebViewFragment()
            val arguments = Bundle()
            arguments.putString("com.priritra.landevia.BaseMvpFragment.TOOLBAR_TITLE", label)
            arguments.putString(
                "com.priritra.landevia.WebViewFragment.WEB_VIEW_TARGET_URL",
                urlProvider.relativeShopUrl(url)
            )
            if (maxBrightness == true)
                arguments.putBoolean("args_max_screen_brightness", true)
            fragment.arguments = arguments
            FragmentNavigator.showFragment(
                navigationManager,
                fragment,
                fragmentGroup,
                WebViewFragment::class.java.simpleName,
                addToBackstack = true
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The explicit super qualifier routes the call to the Hilt-generated base class.
        super<Hilt_AccountFragment>.onViewCreated(view, savedInstanceState)

        // The list is set up before updateSections, because the presenter's answer goes into
        // showWidgets, which writes to recyclerView.
        recyclerView = view.findViewById(R.id.recyclerView)
        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.layoutAnimation = AnimationUtils.loadLayoutAnimation(context, R.anim.rv_ani)

        // Wire up the controller
        this.registerTermsAndConditionsHandler(
            navigator = navigator,
            viewLifecycleOwner = viewLifecycleOwner,
            onTermsRejected = {
                coroutineScope?.launch {
                    // Rejecting the terms ends the session in the injected scope, which is not
                    // tied to this view.
                    sessionManager.endSession(true)
                }
            }
        )
        // Shows loading before the first load is started.
        loadingDecorator.showLoading()

        updateSections(true)

        // A newsletter flag left set from earlier is cleared on each view creation.
        if (isNewsletterAccepted()) {
            setNewsletterAccepted(false)
        }
    }

    /**
     * Opens the contact screen under the account back stack name, which is used as both the
     * argument and the tag.
     */
    override fun openAboutPage() {
        val frag = AboutFragment()
        val args = Bundle()
        args.putString(
            "com.priritra.landevia.BaseMvpFragment.BACK_STACK_NAME",
            "com.priritra.landevia.AccountFragment.BACK_STACK_NAME"
        )
        frag.arguments = args
        FragmentNavigator.showFragment(
            navigationManager,
            frag,
            fragmentGroup,
            "com.priritra.landevia.AccountFragment.BACK_STACK_NAME"
        )
    }

    /**
     * Opens the membership landing URL through the showWebPage extension on navigationManager.
     */
    override fun openMembershipLanding() {
        navigationManager.showWebPage(urlProvider.membershipLandingPageUrl)
    }

    companion object
}

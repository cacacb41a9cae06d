/*
 * Hosts the app's main screen: a fragment container with one history stack per bottom-navigation
 * tab, a toolbar, a Compose bottom bar, a loading view and two kinds of snackbar. The presenter
 * loads configuration and the session and calls back through the MainView methods, such as
 * onRetry, showSession and onDeepLinkExtracted. Links from the start intent, push notifications,
 * in-app messages and decoded notification payloads all reach NavigationManager.dispatchLink.
 * Several flags tie the lifecycle steps together. isStartupHandled gates the badge updates,
 * isFragmentsReady makes each start rebuild the navigation state on resume, and isInitialLoad
 * picks the first tab only on a fresh launch.
 */
package com.priritra.landevia.view.main

import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Insets
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.widget.LinearLayout
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.widget.Toolbar
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import tracking.TrackingManager
import appbar.AppBarStyle
import appevents.RefreshEvent
import app.core.ApplicationInformation
import app.backstack.BackStackMode
import bottomnavigation.BottomNavigationBar
import bottomnavigation.BottomNavigationViewModel
import app.bottomnav.BottomNavigationController
import com.adjust.sdk.webbridge.AdjustBridge
import messaging.SessionManager as EmarsysInAppMessageHandler
import messaging.PushDelegate as EmarsysPushNotificationHandler
import com.priritra.landevia.R
import com.priritra.landevia.core.remote.config.featureflags.FeatureFlagProvider
import com.priritra.landevia.core.remote.config.manager.ConfigurationManager
import com.priritra.landevia.core.session.model.SessionData
import com.priritra.landevia.domain.models.push.EmsNotificationPayload
import com.google.android.material.appbar.AppBarLayout
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.gson.Gson
import dagger.hilt.android.AndroidEntryPoint
import app.norvarex.NorvaRexFacade
import app.error.ErrorHandler
import app.events.Event
import app.events.EventBus
import app.ui.feedback.FeedbackLayout as FeedbackView
import app.navigation3.FragmentController
import app.navigation3.RootFragmentProvider
import app.navigation3.SectionChangeListener as SectionListener
import app.intent.IntentHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.ui.AppLinkVerifier
import messages.HideKeyboardEvent
import app.ui.HiddenMessage as HideMessageEvent
import app.ui.MessageBase as MessageEvent
import app.ui.ButtonStyle as MessageStyle
import app.ui.MessageContent as ShowMessageEvent
import app.navigation4.BackPressHandler
import app.navigation4.FragmentChangeListener
import app.navigation4.NavigationManager
import app.navigation4.MainTab as SectionId
import navigation.isDeepLink
import permission.NotificationPermissionHandler
import permission.NotificationPermissionManager as NotificationPermissionHandlerImpl
import main.MainPresenter
import app.tracking2.SectionTrackerImpl
import app.snackbar.SnackBar
import app.snackbar.SnackBarGravity
import home.snackbar.AppHomeSnackBar
import home.snackbar.NotificationData
import app.ui.systembars.setLightNavigationBars
import app.ui.systembars.setLightStatusBars
import core.ui.theme.AppTheme
import timber.log.Timber
import app.appbar.ToolbarHost
import app.mvp.BaseActivity
import app.tracking2.SectionTracker
import java.net.URLEncoder
import javax.inject.Inject
import com.priritra.landevia.core.session.SyncSessionDataHandler

/**
 * Permission handling and section tracking are delegated to new helper instances, so each activity
 * instance owns its own helpers. The activity also acts as the root-fragment provider for its own
 * FragmentController.
 */
@AndroidEntryPoint(BaseActivity::class)
class MainActivity : Hilt_MainActivity<MainView, MainPresenter>(), MainView, ToolbarHost,
    RootFragmentProvider, StartIntentHandler, SkipScope, SyncSessionDataHandler.SyncSessionDataListener,
    NotificationPermissionHandler by NotificationPermissionHandlerImpl(),
    SectionTracker by SectionTrackerImpl() {
    private lateinit var appContainer: ConstraintLayout
    private lateinit var bottomNavigationContainer: ConstraintLayout
    private lateinit var appBar: AppBarLayout
    private lateinit var toolbar: Toolbar
    private lateinit var bottomNavigationBar: ComposeView
    private lateinit var loading: LinearLayout
    private lateinit var composeSnackBarView: ComposeView

    /**
     * Set only while a feedback overlay is attached to appContainer. It is cleared by
     * onSnackBarDismiss after a section change fades the overlay out.
     */
    private var feedbackLayout: FeedbackView? = null

    /**
     * A job that is cancelled whenever the selected section changes, so loading started for one
     * tab does not finish under another.
     */
    private var loadingController: Job? = null
    private lateinit var bottomNavigationBarViewModel: BottomNavigationViewModel
    private lateinit var snackBarViewModel: MessageViewModel
    private var bottomNavigationController: BottomNavigationController? = null
    private var appBarStyle: AppBarStyle? = null
    private lateinit var fragmentController: FragmentController

    /**
     * Holds the view-based snackbar currently on screen, so a new message or a HideMessageEvent
     * can dismiss it first.
     */
    private var activeSessionTimer: SnackBar? = null
    /**
     * Run when a RefreshEvent arrives. Nothing happens while it is null.
     */
    private var refreshListener: (() -> Unit)? = null
    private var isInitialLoad = true
    /**
     * Makes sure the update prompt is shown at most once for each activity instance, even though
     * every session refresh can report an expired version.
     */
    private var isAppUpdatePrompted = false
    /**
     * Stays false until onRetry runs. Until then, session refreshes save the session but leave the
     * tab badges alone.
     */
    private var isStartupHandled = false
    /**
     * Reset on every onStart, so the next onResume rebuilds the navigation state.
     */
    private var isFragmentsReady = false

    @Inject
    lateinit var navigationManager: NavigationManager

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    @Inject
    lateinit var gson: Gson

    @Inject
    lateinit var configManager: ConfigurationManager

    @Inject
    lateinit var applicationInformation: ApplicationInformation

    @Inject
    lateinit var errorHandler: ErrorHandler

    @Inject
    lateinit var featureFlagProvider: FeatureFlagProvider

    private val deviceWindowHelper = KeyboardHelper()

    /**
     * Detaches the feedback overlay and drops its click listener, so the removed view no longer
     * points back into the activity. Calling it again does nothing once the field is null.
     */
    private val onSnackBarDismiss: () -> Unit = {
        feedbackLayout?.let { layout ->
            appContainer.removeView(layout)
            layout.setOnClickListener(null)
        }
        feedbackLayout = null
    }

    // Held in a field because SharedPreferences only keeps weak references to its listeners
    private val voucherCodeListener =
        SharedPreferences.OnSharedPreferenceChangeListener { sharedPreferences, key ->
            if (key != null && key == "VoucherCode" && sharedPreferences != null) {
                // The listener fires for every key, so the new value is read only when the
                // VoucherCode key changes, and a removed value (null) is ignored.
                val voucherCode = sharedPreferences.getString("VoucherCode", null)
                voucherCode?.let {
                    presenter.copyVoucherCode(it)
                }
            }
        }

    override fun getAppBarLayout(): AppBarLayout = appBar

    override fun getToolbar(): Toolbar = toolbar

    override fun getRootFragment(section: Int): Fragment {
        // Maps the controller's tab index to a section. For example, index 2 gives WISHLIST, and
        // any index outside 0 to 4 throws.
        val sectionId = when (section) {
            0 -> SectionId.NEWS
            1 -> SectionId.SEARCH
            2 -> SectionId.WISHLIST
            3 -> SectionId.CART
            4 -> SectionId.ACCOUNT
            else -> throw IllegalStateException()
        }
        var fragment: Fragment? = null

        when (section) {
            0, 1, 2, 3 ->
                fragment = sectionId.fragmentClass?.newInstance()

            // The account tab can build an alternative fragment class, chosen by a feature flag
            // checked against the configured country code.
            4 ->
                fragment = if (featureFlagProvider.isNewMyAccountEnabledFor(configManager.countryIsoCode))
                    sectionId.alternativeFragmentClass?.newInstance()
                else
                    sectionId.fragmentClass?.newInstance()

            else -> throw IllegalStateException()
        }

        // Each root fragment is told its section's group through this argument key.
        fragment?.arguments = Bundle().apply {
            putString("com.priritra.landevia.BaseMvpFragment.FRAGMENT_GROUP", sectionId.group)
        }

        // A section with no fragment class ends up here and throws, rather than handing the
        // controller a null root.
        return fragment ?: throw IllegalStateException("RootFragment is null")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The AppInitialized flag is written only by onSaveInstanceState. So navigation state is
        // restored only when a previous instance of this activity saved it, not on a cold launch.
        if (savedInstanceState?.getBoolean("AppInitialized") == true) {
            navigationManager.onRestore(this)
        }
        // Both view models are scoped to this activity, so they keep their state across
        // configuration changes.
        bottomNavigationBarViewModel = ViewModelProvider(this).get(BottomNavigationViewModel::class.java)
        snackBarViewModel = ViewModelProvider(this).get(MessageViewModel::class.java)
        initTracking(
            trackingManager,
            sharedPreferences,
            applicationInformation
        )

        // Edge-to-edge drawing is turned on before the layout is set. System-bar space is then
        // handled by hand through the insets listeners below.
        enableEdgeToEdge()

        setContentView(R.layout.activity_main)

        appContainer = findViewById(R.id.appContainer)
        bottomNavigationContainer = findViewById(R.id.appContent)
        appBar = findViewById(R.id.appBar)
        toolbar = findViewById(R.id.toolbar)
        bottomNavigationBar = findViewById(R.id.bottomNavigationBar)

        navigationManager.initLoadingDecorator(
            findViewById(R.id.appContainer),
            trackingManager,
            errorHandler
        )
        loading = findViewById(R.id.viewLoading)
        // The Compose snackbar is drawn only while the view model holds a message. Its onDismiss
        // clears that message, which removes the snackbar from the composition.
        composeSnackBarView = findViewById<ComposeView>(R.id.compose_view_snackBar).apply {
            setContent {
                val message by snackBarViewModel.message.collectAsState()
                message?.let {
                    val snackbarHostState = remember { SnackbarHostState() }
                    AppHomeSnackBar(
                        snackbarHostState = snackbarHostState,
                        data = it,
                        onDismiss = { snackBarViewModel.clearMessage() }
                    )
                }
            }
        }

        appBarStyle = AppBarStyle(this).apply {
            setToolbar(getToolbar())
        }
        presenter.loadAppConfiguration()

        // The insets listener is set only from API 30 up, because WindowInsets.getInsets(int) and
        // android.graphics.Insets do not exist below that level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            appContainer.setOnApplyWindowInsetsListener { view, insets -> onNavInsets(view, insets) }
        }

        bottomNavigationBar.apply {
            // The composition is disposed when the view tree's lifecycle is destroyed, not when
            // the view is detached.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppTheme {
                    // Selecting a tab does three things in order: NavigationManager switches the
                    // tab, the view model moves the highlight, and the section is tracked, which
                    // also triggers a session sync.
                    BottomNavigationBar(
                        state = bottomNavigationBarViewModel.uiState.collectAsState().value,
                        onItemSelected = { index, section ->
                            navigationManager.selectTab(section)
                            bottomNavigationBarViewModel.selectItem(index)
                            navigateToSection(section)
                        },
                        onScrollToTopRequested = {
                            fragmentController.popAllFragments()
                        }
                    )
                }
            }
        }

        // The controller is given the saved state and keeps a separate history for each tab. It
        // asks this activity for each tab's root fragment through getRootFragment.
        fragmentController = FragmentController.Builder(savedInstanceState, supportFragmentManager)
            .setContainerId(R.id.fragmentContainer)
            .setBackStackStrategy(BackStackMode.UNIQUE_TAB_HISTORY)
            .setSectionListener(object : SectionListener {
                // Runs on every section change, reselection included. It cancels pending loading,
                // fades out any feedback overlay and keeps the bottom bar's highlight in step.
                override fun onSectionChanged(section: Int, wasReselected: Boolean) {
                    loadingController?.cancel()
                    feedbackLayout?.fadeOut(callback = onSnackBarDismiss)
                    bottomNavigationBarViewModel.selectItem(section)
                }
            })
            .setRootFragmentProvider(this)
            .build()

        // Must be set before onBackPressed, initEmarsys or initNavigationState read
        // navigationManager.controller.
        navigationManager.controller = fragmentController

        // True only on a fresh launch. initNavigationState then opens the NEWS tab once and clears
        // the flag.
        isInitialLoad = savedInstanceState == null

        setLightStatusBars()
        setLightNavigationBars()

        // The handler is registered here so that the checkPermission call in onStart finds it in
        // place.
        registerPermissionHandler(this)

        // The bottom-navigation controller installs its own insets listener on the decor view. It
        // is kept in a field so back presses and fragment changes can update it.
        BottomNavigationController(bottomNavigationBar).apply {
            window.decorView.setOnApplyWindowInsetsListener(createInsetsListener())
            bottomNavigationController = this
        }

        lifecycleScope.launch {
            // Each collector runs only while the activity is at least STARTED. It is cancelled on
            // stop and started again on the next start.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                (application as EmarsysPushNotificationHandler).notificationFlow().collect {
                    handlePushUrl(it)
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                (application as EmarsysInAppMessageHandler).eventFlow().collect {
                    // In-app message links are tracked as deep links, with their query parameters,
                    // before they are handled. Push URLs are handled without this tracking.
                    val linkData = parseQueryParams(it)
                    trackingManager.trackDeepLink(parameters = linkData)
                    handlePushUrl(it)
                }
            }
        }

        // Startup tracking runs off the main thread and is repeated on each return to STARTED.
        lifecycleScope.launch(Dispatchers.Default) {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                this@MainActivity.trackStartup()
            }
        }

        // Paired with the unregister call in onDestroy.
        sharedPreferences.registerOnSharedPreferenceChangeListener(voucherCodeListener)
    }

    override fun onDestroy() {
        sharedPreferences.unregisterOnSharedPreferenceChangeListener(voucherCodeListener)
        AdjustBridge.unregister()
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        // setIntent comes first, so handleStartIntent and onRetry later read the new intent and
        // not the one that launched the activity.
        setIntent(intent)
        handleIntentFragment(intent)
        super.onNewIntent(intent)
    }

    private fun handleIntentFragment(intent: Intent) {
        // Only the last fragment in the manager's list gets the intent, and only if it implements
        // IntentHandler.
        val fragment = supportFragmentManager.fragments.lastOrNull()
        if (fragment is IntentHandler) {
            fragment.accepts(intent)
        }
    }

    override fun onPause() {
        // Paired with the subscription in onResume, so bus events are handled only while the
        // activity is resumed.
        EventBus.unsubscribe(this)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        trackingManager.trackConsentChange(this, configManager.getTrackingEnabled())

        val appLinkHandlingEnabled = AppLinkVerifier().isAppLinkHandlingEnabled(this)
        presenter.setDeeplinkEnabled(appLinkHandlingEnabled)

        // The filter lets through only message, hide-keyboard and refresh events. Other event
        // types never reach handleEvent.
        EventBus.subscribe(this, { handleEvent(it) }, { event ->
            event is MessageEvent || event is HideKeyboardEvent || event is RefreshEvent
        })

        // onStart clears isFragmentsReady, so this runs after every start. Nothing is done, and
        // the flag stays false, while isActivityActive returns false.
        if (!isFragmentsReady) {
            initNavigationState()
        }

        // A voucher code already saved before this resume is copied here as well. The change
        // listener only catches codes written later.
        sharedPreferences.getString("VoucherCode", null)?.let {
            presenter.copyVoucherCode(it)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // This flag is what onCreate checks before calling navigationManager.onRestore.
        outState.putBoolean("AppInitialized", true)
        fragmentController.saveState(outState)
    }

    override fun onStart() {
        super.onStart()
        isFragmentsReady = false
        // Configuration and session are requested again on every start. The presenter's replies
        // arrive through onRetry and showSession.
        presenter.loadAppConfiguration()
        checkPermission(this)
        presenter.verifySession()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // The visible fragment handles back first. If it returns true, nothing else happens.
        val currentFragment: Fragment? = navigationManager.controller.currentFragment
        if (currentFragment is BackPressHandler && currentFragment.onBackPressed()) {
            return
        }
        // When NavigationManager has nothing to pop, the default back behaviour runs.
        if (!navigationManager.popFragment()) {
            super.onBackPressed()
        }
        // Runs after either path, so the bottom bar follows whichever fragment is now shown.
        navigationManager.controller.currentFragment?.let { bottomNavigationController?.updateFromFragment(it) }
    }

    override fun onDeepLinkExtracted(deepLink: String?, originalLink: String?) {
        // A null link dispatches nothing. Either way the loading view is hidden and the content
        // shown, so a failed extraction does not leave the spinner up.
        deepLink?.let {
            navigationManager.dispatchLink(it, originUrl = originalLink)
            // Extracted links always move the highlight to index 1, the search tab, whatever the
            // link's target.
            bottomNavigationBarViewModel.selectItem(1)
        }
        loading.visibility = View.GONE
        showContent()
    }

    override fun showError(exception: Throwable) {
        navigationManager.showErrorScreen(this, exception)
    }

    override fun showSession(sessionData: SessionData) {
        // The session is saved on every refresh. The badge updates after it still depend on
        // isStartupHandled and on the activity being active.
        presenter.saveSession(sessionData)

        updateBasketBadge(sessionData.basketCount)

        updateWishlistBadge(sessionData.wishlistCount)

        if (sessionData.appVersionExpired) {
            promptAppUpdate()
        }
    }

    override fun syncSessionData() {
        presenter.syncSessionData()
    }

    /**
     * The sync listener's completion callback starts another session sync through the presenter.
     */
    override fun onCompleted() = syncSessionData()

    override fun onStartIntentReady() {
        handleStartIntent()
    }

    override fun onVoucherCodeChanged(voucherCode: String) {
        showContent()

        // On API 33 and above the message goes to the Compose snackbar. On API 32 and below the
        // view-based snackbar shows it at the top, with a close button.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
            val notification = NotificationData(getString(R.string.gift_code_message))
            snackBarViewModel.showMessage(notification)
        } else {
            showSnackBar(
                getString(R.string.gift_code_message),
                MessageStyle.POSITIVE,
                SnackBarGravity.TOP,
                true
            )
        }
    }

    override fun handleStartIntent() {
        val intentData = intent.data
        if (intentData != null) {
            // If there is no checkout configuration or URL, the check is false and the link is
            // dispatched unchanged.
            val isAbroadUrl = configManager.applicationConfiguration.checkoutConfig?.checkoutUrl?.let {
                intentData.toString().contains(it)
            } ?: false
            if (isAbroadUrl) {
                // A link containing the configured checkout URL is URL-encoded in UTF-8 and passed
                // as the url query parameter of the basket checkout link.
                navigationManager.dispatchLink("landevia://basket/checkout?url=${URLEncoder.encode(intentData.toString(), "UTF-8")}")
            } else {
                navigationManager.dispatchLink(intentData.toString())
            }
        }
        // The data is cleared so the same start link is not dispatched again when this is called
        // another time.
        intent.data = null
    }

    override fun onRetry() {
        // From this point on, showSession may update the tab badges.
        isStartupHandled = true
        initEmarsys()
        presenter.loadMyAccountConfiguration()
        // A push notification's JSON is expected under the ems key of the payload bundle. A
        // missing bundle, a missing key or an empty string all just show the content.
        if (intent.hasExtra("payload")) {
            val payloadFromPush = intent.getBundleExtra("payload")?.getString("ems")
            if (payloadFromPush.isNullOrEmpty()) {
                showContent()
            } else {
                handleNotificationPayload(payloadFromPush)
            }
        } else {
            showContent()
        }
        presenter.postSessionChangedEvent()
    }

    override fun showRatingCard() {
        // requestReviewFlow and launchReviewFlow are started on the main dispatcher. A failed
        // request is only logged, and the review dialog never opens.
        lifecycleScope.launch(Dispatchers.Main) {
            val manager = ReviewManagerFactory.create(this@MainActivity)
            manager.requestReviewFlow().addOnCompleteListener { reviewTask ->
                if (reviewTask.isSuccessful) {
                    val reviewInfo = reviewTask.result
                    manager.launchReviewFlow(this@MainActivity, reviewInfo).addOnCompleteListener { }
                } else {
                    Timber.e(reviewTask.exception)
                }
            }
        }
    }

    fun showContent() {
        // Content is made fully opaque with a white background. Every path that dispatches a link
        // or finishes startup calls this.
        appContainer.alpha = 1f
        appContainer.setBackgroundColor(ContextCompat.getColor(this, android.R.color.white))
    }

    fun hideKeyboard() {
        deviceWindowHelper.hideKeyboard(appContainer, this)
    }

    private fun handlePushUrl(url: String?) {
        // The loading view is shown first. Every branch then hides it, either directly or through
        // onDeepLinkExtracted.
        loading.visibility = View.VISIBLE
        if (url != null) {
            // Non-deep-link URLs go to the presenter to be resolved. Deep links skip that step and
            // are dispatched straight away.
            if (!isDeepLink(url)) {
                presenter.extractDeepLink(url)
            } else {
                onDeepLinkExtracted(url)
            }
        } else {
            loading.visibility = View.GONE
            showContent()
        }
    }

    private fun handleEvent(event: Event) {
        when (event) {
            is MessageEvent -> {
                // A HideMessageEvent dismisses the current view-based snackbar. A ShowMessageEvent
                // replaces it.
                if (event is HideMessageEvent) {
                    activeSessionTimer?.dismiss()
                } else if (event is ShowMessageEvent) {
                    showSnackBar(event.message, event.buttonStyle, event.gravity, event.showCloseButton)
                }
            }

            is HideKeyboardEvent -> deviceWindowHelper.hideKeyboard(currentFocus, this)

            is RefreshEvent -> refreshListener?.invoke()
        }
    }

    private fun showSnackBar(
        message: String,
        style: MessageStyle,
        gravity: SnackBarGravity,
        dismiss: Boolean
    ) {
        val container: ViewGroup? = findViewById(R.id.mainContainer)
        // The style picks both the colour and the icon. For example, NEGATIVE gives
        // snackbar_negative with the warning icon.
        val backgroundColor = when (style) {
            MessageStyle.NEUTRAL -> R.color.snackbar_neutral
            MessageStyle.POSITIVE -> R.color.snackbar_positive
            MessageStyle.NEGATIVE -> R.color.snackbar_negative
        }
        val iconResId = when (style) {
            MessageStyle.NEUTRAL -> R.drawable.ic_snackbar_info
            MessageStyle.POSITIVE -> R.drawable.ic_snackbar_check
            MessageStyle.NEGATIVE -> R.drawable.ic_snackbar_warning
        }

        // Only one view-based snackbar is shown at a time, so the previous one is dismissed before
        // building the next.
        activeSessionTimer?.dismiss()

        if (style == MessageStyle.NEGATIVE) {
            // Negative messages are also reported to tracking as errors, with the message used for
            // both arguments.
            trackingManager.trackError(message, message)
        }

        // The non-null assertion throws if the layout has no mainContainer view.
        activeSessionTimer = SnackBar.Builder(container!!)
            .setMessage(message)
            .setShowButton(dismiss)
            .setGravity(gravity)
            .setBackgroundColor(backgroundColor)
            .setIconResource(iconResId)
            .setAutoDismissDelay(-1L)
            .build()

        activeSessionTimer?.show()
    }

    private fun navigateToSection(section: SectionId) {
        // Tracking the section triggers a session sync, which refreshes the badges and the session
        // data.
        trackSection(section) { syncSessionData() }
    }

    private fun updateBasketBadge(basketCount: Int) {
        if (!isStartupHandled) return
        if (isActivityActive()) {
            bottomNavigationBarViewModel.updateBasketCount(basketCount)
        }
    }

    private fun updateWishlistBadge(wishlistCount: Int) {
        if (!isStartupHandled) return
        if (isActivityActive()) {
            bottomNavigationBarViewModel.updateWishlistCount(wishlistCount)
        }
    }

    private fun initEmarsys() {
        configManager.applicationConfiguration
        val countryIsoCode = configManager.countryIsoCode

        // The messaging setup uses the configured country code.
        NorvaRexFacade.setup(countryIsoCode, application)

        val currentTab = navigationManager.controller.currentSection
        // The main-view event is tracked only when the current section is index 0, 1 or 2 (news,
        // search or wishlist).
        if (currentTab == 0 || currentTab == 1 || currentTab == 2) {
            NorvaRexFacade.trackMainViewDisplayed()
        }
    }

    private fun promptAppUpdate() {
        if (!isAppUpdatePrompted) {
            isAppUpdatePrompted = true
            navigationManager.showRateDialog(this@MainActivity)
        }
    }

    private fun handleNotificationPayload(notificationPayload: String) {
        // fromJson throws if the payload is not valid JSON, and that exception is not caught here.
        val payload: EmsNotificationPayload = gson.fromJson(notificationPayload, EmsNotificationPayload::class.java)
        if (payload.default_action != null) {
            // Only a default action with a URL selects the search tab, dispatches the URL and
            // shows the content.
            payload.default_action?.payload?.let {
                it.url?.let { url ->
                    bottomNavigationBarViewModel.selectItem(1)
                    navigationManager.dispatchLink(url)
                    showContent()
                }
            }
        } else {
            showContent()
        }
        // The extra is removed so a later onRetry on this intent does not handle the same
        // notification again.
        intent.removeExtra("payload")
    }

    private fun observeFragmentChanges() {
        // This replaces any listener set earlier, so repeated calls leave exactly one listener,
        // pointing at this activity.
        navigationManager.listener = object : FragmentChangeListener {
            override fun onFragmentChanged(fragment: Fragment) {
                bottomNavigationController?.updateFromFragment(fragment)
            }
        }
    }

    private fun initNavigationState() {
        if (isActivityActive()) {
            observeFragmentChanges()

            // The basket badge starts from the stored cart count, which is 0 if none was stored,
            // before any session arrives.
            val cartCount = sharedPreferences.getInt("PREFS_UTILITY_CART_COUNT", 0)
            bottomNavigationBarViewModel.updateBasketCount(cartCount)

            if (isInitialLoad) {
                bottomNavigationBarViewModel.selectItem(0)
                navigationManager.selectTab(SectionId.NEWS)
            }

            // The bottom bar is brought into line with whatever fragment is current, including one
            // restored from saved state.
            navigationManager.controller.currentFragment?.let { bottomNavigationController?.updateFromFragment(it) }
            isFragmentsReady = true
            isInitialLoad = false
        }
    }

    // Moves the system bar insets into the container's margins
    private fun onNavInsets(view: View, windowInsets: WindowInsets): WindowInsets {
        // With a 63 px status bar and a 42 px navigation bar, for example, the container gets a
        // top margin of 63 and a bottom margin of 42.
        val insets: Insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
        val params = view.layoutParams as ViewGroup.MarginLayoutParams
        params.leftMargin = insets.left
        params.topMargin = insets.top
        params.bottomMargin = insets.bottom
        params.rightMargin = insets.right
        view.layoutParams = params
        // The insets are reported as consumed, so child views do not apply them a second time.
        return WindowInsets.CONSUMED
    }

    private fun parseQueryParams(url: String): Map<String, String> {
        return try {
            val uri = Uri.parse(url)
            val queryParams = uri.queryParameterNames
            // A repeated key keeps only its first value: for ?a=1&a=2, a maps to 1. If parsing
            // throws, an empty map is returned.
            queryParams.associateWith { uri.getQueryParameter(it).toString() }
        } catch (e: Throwable) {
            emptyMap()
        }
    }

    companion object
}

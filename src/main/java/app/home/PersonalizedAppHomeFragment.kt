/*
 * Hosts the personalized home screen as a Compose UI inside a fragment and connects that UI to
 * three fragment-scoped view models, the injected navigation and session services, and a
 * HomeTracker for analytics. The view's callbacks arrive through the tracker, popup and terms
 * interfaces the fragment implements, and each one either logs an analytics event, changes
 * view-model state, or navigates. Content loads when the view is created, again when the session
 * reports a login change, and on request from the UI. HomeTracker receives its TrackingManager in
 * onCreate, so every tracking call depends on that step having run.
 */
package app.home

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import app.home.tracking.HomeTracker
import com.landevia.feature.barcode.BarcodeViewActivity
import popup.MembershipPopupViewModel
import popup.PopupListener
import dagger.hilt.android.AndroidEntryPoint
import com.priritra.landevia.BaseMvpFragment
import com.priritra.landevia.core.remote.config.manager.ConfigurationManager
import com.priritra.landevia.core.session.model.SessionData
import app.appbar.ToolbarHost
import home.snackbar.PersonalizedAppHomeView
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.navigation4.Destination
import app.navigation4.NavigationHost
import app.navigation4.RouteResolver
import session.SessionHolder
import app.termsconditions.ui.TermsAndConditionsHandler
import app.termsconditions.ui.TermsAndConditionsHandlerImpl
import core.ui.theme.AppTheme
import tracking.PageType
import tracking.TrackingManager
import app.home.widget.LinkEntry
import app.home.widget.WidgetEntry

/**
 * Fragment for displaying the personalized app home screen.
 *
 * Uses ComposeView to render the Compose UI (PersonalizedAppHomeView).
 */
@AndroidEntryPoint(BaseMvpFragment::class)
class PersonalizedAppHomeFragment : Hilt_PersonalizedAppHomeFragment(), SessionHolder.SessionListener, PersonalizedAppHomeTracker,
    PopupListener, TermsAndConditionsHandler {

    @Inject
    lateinit var navigator: NavigationHost

    /**
     * Created with no TrackingManager; initTracking in onCreate supplies one before any event is
     * logged.
     */
    private val analyticsHandler = HomeTracker()

    @Inject
    lateinit var fragmentProvider: RouteResolver

    /**
     * Each TermsAndConditionsHandler call and the show-terms check are forwarded to this plain
     * instance.
     */
    private val membershipTermsHelper = TermsAndConditionsHandlerImpl()

    @Inject
    lateinit var trackingManager: TrackingManager

    @Inject
    lateinit var session: SessionHolder

    @Inject
    lateinit var configManager: ConfigurationManager

    /**
     * Created lazily on first access and scoped to this fragment, so its state outlives a view
     * re-creation.
     */
    private val homeViewModel: PersonalizedAppHomeViewModel by viewModels()

    private val personalizationViewModel: GenderBarViewModel by viewModels()

    private val popupViewModel: MembershipPopupViewModel by viewModels()

    /** Group of this fragment as passed in its arguments, "Unknown" when missing. */
    val fragmentGroup: String
        get() = arguments?.getString("com.priritra.landevia.BaseMvpFragment.FRAGMENT_GROUP") ?: "Unknown"

    /**
     * Called only from onResume, and only while the fragment is added and not hidden.
     */
    private fun showMembershipTermsIfNeeded() {
        if (shouldShowMembershipTerms(session.sessionData.showMembershipTerms)) {
            val termsFragment = fragmentProvider.resolve(Destination.TermsAndConditions).fragment
            // This new bundle replaces any arguments the resolver set on the terms fragment, so
            // the page type is the only argument it gets.
            val bundle = Bundle()
            bundle.putString("PAGE_TYPE_NAME", PageType.TERMS_AND_CONDITION_ACCOUNT.typeName)
            termsFragment.arguments = bundle
            navigator.showFragment(termsFragment, fragmentGroup)
        }
    }

    /**
     * Requires the host activity to implement ToolbarHost; the cast throws if it does not or
     * if the fragment is detached. 8 is View.GONE, so the bar also gives up its layout space.
     */
    private fun hideToolbar() {
        (activity as ToolbarHost).getAppBarLayout().setVisibility(8)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before any track method is called, because analyticsHandler has no
        // TrackingManager until then.
        initTracking(trackingManager)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = ComposeView(requireContext())
        // Ties disposal of the composition to the fragment's view lifecycle rather than to window
        // attachment, so the UI is torn down when onDestroyView runs.
        view.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        view.setContent {
            AppTheme {
                // This state stops being collected while the view lifecycle is below STARTED; the
                // two states below use collectAsState and are collected whenever the content is
                // composed.
                val homeState by homeViewModel.uiState.collectAsStateWithLifecycle()
                val genderBarState by personalizationViewModel.uiState.collectAsState()
                val popupState by popupViewModel.uiState.collectAsState()
                // Arguments are positional, so their order must match the view's parameter list;
                // the last lambda lets the UI start another content load.
                PersonalizedAppHomeView(
                    homeState,
                    genderBarState,
                    { personalizationViewModel.selectGender(it) },
                    this@PersonalizedAppHomeFragment,
                    popupState,
                    this@PersonalizedAppHomeFragment,
                    { homeViewModel.clearTransientFlags() },
                    getString(R.string.personalized_home_title),
                    { lifecycleScope.launch { homeViewModel.loadContent() } }
                )
            }
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The toolbar is hidden here and again each time the fragment becomes visible, since other
        // screens in the host may show it.
        hideToolbar()
        // Uses the fragment's lifecycleScope, so the load is cancelled when the fragment is
        // destroyed, not when only its view is.
        lifecycleScope.launch {
            homeViewModel.loadContent()
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // When shown again, the fragment detaches its session listener and logs a screen view;
        // when hidden, it registers the listener with the flag set to true.
        if (!hidden) {
            hideToolbar()
            session.removeListener(this)
            trackScreenView()
        } else {
            session.addListener(this, true)
        }
    }

    override fun onPause() {
        super.onPause()
        // Paired with the registration in onResume, so session callbacks from that registration
        // only arrive while the fragment is resumed.
        session.removeListener(this)
    }

    override fun onResume() {
        super.onResume()
        session.addListener(this, false)
        // Resume can happen while the fragment is hidden behind another one in its group; in that
        // case neither the view event nor the terms screen is triggered.
        if (isAdded && !isHidden) {
            trackScreenView()
            showMembershipTermsIfNeeded()
        }
    }

    override fun onSessionChanged(sessionData: SessionData, loginChanged: Boolean) {
        // Changes that keep the same login state are ignored, so only logging in or out reloads
        // content.
        if (loginChanged) {
            lifecycleScope.launch {
                homeViewModel.loadContent()
            }
        }
    }

    override fun trackDestinationOpened(destination: String) {
        // navigateTo only logs an info-banner click; no navigation happens here.
        navigateTo(destination)
    }

    override fun trackRefresh() {
        // Logs the membership state first, then opens the barcode screen for a logged-in user or
        // the profile link otherwise.
        trackMembershipState(
            session.sessionData.membershipTermsAccepted,
            session.sessionData.membershipId,
            session.sessionData.isLoggedIn,
            configManager.countryIsoCode,
            configManager.languageIsoCode
        )
        if (session.sessionData.isLoggedIn) {
            val intent = Intent(context, BarcodeViewActivity::class.java)
            context?.startActivity(intent)
        } else {
            navigator.handleLink("landevia://profile")
        }
    }

    override fun trackTeaserClicked(section: Int, teaserName: String, destinationUrl: String, position: String) {
        trackTeaserEvent(section, teaserName, destinationUrl, position, "hero")
    }

    override fun trackPromotionClick(section: Int, teaserName: String?, destinationUrl: String, position: String) {
        // A null teaser name is logged as an empty string.
        trackTeaserEvent(section, teaserName.orEmpty(), destinationUrl, position, "promotional")
    }

    override fun trackTeaserDecision(section: Int, teaserName: String, destinationUrl: String, position: String, decisionId: String?) {
        // The decision id is logged only when present, after the image event.
        trackTeaserEvent(section, teaserName, destinationUrl, position, "image")
        decisionId?.let { id ->
            trackDecision(id)
        }
    }

    override fun trackTeaserOpened(section: Int, teaserName: String, destinationUrl: String, position: String) {
        trackTeaserEvent(section, teaserName, destinationUrl, position, "imagetext")
    }

    override fun trackCategoryClicked(section: Int, teaserName: String?, categoryLink: String?, position: Int) {
        // The click is logged even when the link is null; the URL opens only when it is present.
        trackTeaserClick(section, teaserName, categoryLink, position)
        categoryLink?.let { linkAddress ->
            homeViewModel.openUrl(linkAddress)
        }
    }

    override fun trackPositionSelected(positionIndex: Int) {
        trackPosition(positionIndex)
    }

    override fun showInfo(infoText: String) {
        // Ignored while the fragment has no activity.
        activity?.let { activity ->
            homeViewModel.openInfoScreen(activity, infoText)
        }
    }

    override fun trackGenderSelected(gender: String, positionIndex: Int) {
        trackGenderSelection(gender, positionIndex)
    }

    override fun trackOnTeasersLoaded(section: Int, positions: List<Int>, types: List<WidgetEntry>) {
        trackTeasers(section, positions, types)
    }

    override fun openLink(url: String) {
        homeViewModel.openUrl(url)
    }

    override fun trackUrlOpened(url: String?) {
        if (url != null) {
            homeViewModel.openUrl(url)
        }
    }

    override fun trackTeaserClicked(linkEntry: LinkEntry) {
        val url = linkEntry.url
        if (url != null) {
            homeViewModel.openUrl(url)
        }
    }

    override fun copyCode(code: String) {
        homeViewModel.copyVoucherCode(code)
    }

    override fun isWidgetShown(id: String?): Boolean {
        // Shown state lives in the view model, so widgets already marked keep their state across
        // view re-creation.
        return homeViewModel.wasShown(id)
    }

    override fun markWidgetShown(id: String?) {
        homeViewModel.markShown(id)
    }

    override fun onPositionChanged(xPosition: Int, yPosition: Int) {
        // Popup position and dismiss count are held in the popup view model, which supplies
        // popupState to the UI.
        popupViewModel.setPosition(xPosition, yPosition)
    }

    override fun onDismiss() {
        popupViewModel.incrementMembershipIdCount()
    }

    override fun trackLoadStarted() {
        // Opens the search destination on the "BACK_STACK_HOME" back stack and then logs this
        // fragment's group.
        val trackScreenEntry = fragmentProvider.resolve(Destination.Search)
        // If the resolved entry has no bundle, both extras are skipped without an error.
        trackScreenEntry.bundle?.putString("com.priritra.landevia.BaseMvpFragment.BACK_STACK_NAME", "BACK_STACK_HOME")
        trackScreenEntry.bundle?.putString("originCaller", "default")
        navigator.showFragment(trackScreenEntry.fragment, fragmentGroup, "BACK_STACK_HOME")
        trackScreenGroup(fragmentGroup)
    }

    override fun trackLoadFinished() {
        // refresh only logs an info-banner dismiss.
        refresh()
    }

    override fun registerTermsAndConditionsHandler(
        navigator: NavigationHost,
        viewLifecycleOwner: LifecycleOwner,
        onTermsAccepted: () -> Unit,
        onTermsRejected: () -> Unit,
        onLoadingError: () -> Unit
    ) {
        membershipTermsHelper.registerTermsAndConditionsHandler(navigator, viewLifecycleOwner, onTermsAccepted, onTermsRejected, onLoadingError)
    }

    fun shouldShowMembershipTerms(showMembershipTerms: Boolean): Boolean {
        // The session's showMembershipTerms flag is passed through and the helper makes the
        // decision, so a true flag alone does not decide whether the terms screen opens.
        return membershipTermsHelper.shouldShowTerms(showMembershipTerms)
    }

    fun initTracking(trackingManager: TrackingManager) {
        analyticsHandler.setTrackingManager(trackingManager)
    }

    fun trackTeaserEvent(section: Int, teaserName: String, destinationUrl: String, position: String, teaserType: String) {
        analyticsHandler.trackImageClick(section, teaserName, destinationUrl, position, teaserType)
    }

    fun navigateTo(destination: String?) {
        analyticsHandler.trackInfoBannerClick(destination)
    }

    fun trackTeasers(section: Int, positions: List<Int>, types: List<WidgetEntry>) {
        analyticsHandler.trackTeaserImpressions(section, positions, types)
    }

    fun refresh() {
        analyticsHandler.trackInfoBannerDismiss()
    }

    fun trackScreenView() {
        analyticsHandler.trackScreenView()
    }

    fun trackTeaserClick(section: Int, teaserName: String?, categoryLink: String?, position: Int) {
        analyticsHandler.trackCategoryClick(section, teaserName, categoryLink, position)
    }

    fun trackPosition(positionIndex: Int) {
        analyticsHandler.trackSectionClick(positionIndex)
    }

    fun trackGenderSelection(gender: String, positionIndex: Int) {
        analyticsHandler.trackGenderSelection(gender, positionIndex)
    }

    fun trackDecision(decisionId: String) {
        analyticsHandler.trackDecision(decisionId)
    }

    fun trackScreenGroup(screenGroup: String) {
        analyticsHandler.trackScreenGroup(screenGroup)
    }

    fun trackMembershipState(membershipAccepted: Boolean, membershipId: String?, isLoggedIn: Boolean, country: String, language: String) {
        analyticsHandler.trackMembership(membershipAccepted, membershipId, isLoggedIn, country, language)
    }

    companion object
}

/*
 * Hosts the account screen: a Compose view renders the view model's UI state and sends user
 * actions back to this fragment through MyAccountActions. Each action either opens another screen
 * through navigator with fragmentGroup, or updates the view model, and most also record an event
 * on presenter. The account view is fetched again at several points: after the activity is
 * created, when the fragment is shown again, when a session becomes verified, on retry and after
 * logout. Terms-and-conditions checks go through viewDelegate and run on resume and on unhide.
 */
package myaccount

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import app.compose.MyAccountView
import app.membership2.BannerType
import app.membership2.LinkCollectionEntry
import app.membership2.LoginEntry
import app.termsconditions.ui.TermsAndConditionsHandler
import app.termsconditions.ui.TermsAndConditionsHandlerImpl
import app.tracking5.UiTracker
import com.landevia.feature.barcode.BarcodeViewActivity
import com.priritra.landevia.core.remote.config.manager.ConfigurationManager
import com.priritra.landevia.core.remote.config.manager.UrlProvider
import app.appbar.ToolbarHost
import core.ui.theme.AppTheme
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import login.session.LoginState
import app.navigation4.Destination
import app.navigation4.NavigationHost
import app.navigation4.RouteResolver
import session.SessionHolder
import session.SessionManager
import tracking.PageType
import tracking.BannerType as TrackingBannerType
import tracking.TrackingManager
import com.priritra.landevia.BaseMvpFragment

@dagger.hilt.android.AndroidEntryPoint(BaseMvpFragment::class)
class MyAccountFragment : Hilt_MyAccountFragment(), MyAccountActions, TermsAndConditionsHandler {

  @Inject
  lateinit var trackingManager: TrackingManager

  @Inject
  lateinit var sessionManager: SessionManager

  @Inject
  lateinit var session: SessionHolder

  @Inject
  lateinit var fragmentProvider: RouteResolver

  @Inject
  lateinit var navigator: NavigationHost

  @Inject
  lateinit var sharedPreferences: SharedPreferences

  @Inject
  lateinit var urlProvider: UrlProvider

  @Inject
  lateinit var configManager: ConfigurationManager

  /**
   * Handles the terms-and-conditions logic that this fragment exposes through the
   * TermsAndConditionsHandler overrides.
   */
  private val viewDelegate = TermsAndConditionsHandlerImpl()
  /**
   * Every tracking wrapper in this class forwards to this tracker; onActivityCreated initializes
   * it with the injected manager.
   */
  private val presenter = UiTracker()

  /**
   * Scoped to this fragment instance, so the same view model survives view recreation while the
   * fragment lives.
   */
  private val viewModel: MyAccountViewModel by viewModels()

  fun initTracking(trackingManager: TrackingManager) {
    presenter.initialize(trackingManager)
  }

  fun loadCustomer(customerId: String) {
    presenter.trackAccountPage(customerId)
  }

  fun submitPoints(points: String, country: String, language: String) {
    presenter.trackCoupons(points, country, language)
  }

  override fun onViewAll() {
    // Records the overview with the current session flags and configured country and language,
    // then opens the barcode screen.
    updateMembershipFragment(
        session.sessionData.membershipTermsAccepted,
        session.sessionData.membershipId,
        session.sessionData.isLoggedIn,
        configManager.countryIsoCode,
        configManager.languageIsoCode
    )
    val intent = Intent(context, BarcodeViewActivity::class.java)
    // When the fragment is detached, context is null and no activity is started.
    context?.startActivity(intent)
  }

  override fun onContactClick() {
    navigator.showFragment(fragmentProvider.resolve(Destination.Contact).build(), fragmentGroup)
  }

  override fun onCloseClick() {
    // Runs in sequence on the IO dispatcher: logout finishes before the view is fetched again, and
    // the account page is then tracked with an empty customer id.
    lifecycleScope.launch(Dispatchers.IO) {
        sessionManager.logout()
        viewModel.fetchMyAccountView()
        loadCustomer("")
      }
  }

  override fun onRetry() {
    // Records a screen view before opening the settings screen.
    resetViewState()

    navigator.showFragment(fragmentProvider.resolve(Destination.Setting).build(), fragmentGroup)
  }

  val fragmentGroup: String
    get() = getArguments()?.getString("com.priritra.landevia.BaseMvpFragment.FRAGMENT_GROUP") ?: "Unknown"

  private fun registerSignupResultListener() {
    // Tied to the view lifecycle, so the listener is removed when the view is destroyed and added
    // again in the next onViewCreated.
    navigator.fragmentManager.setFragmentResultListener("args_signup_result_key", getViewLifecycleOwner()) {
        _, bundle ->
          val isRegistered = bundle.getBoolean("args_signup_successful_result_key")
          val subscribedToNewsletter = bundle.getBoolean("args_signup_newsletter_status_result_key")

          viewModel.setAccountFlags(isRegistered, subscribedToNewsletter)
      }
  }

  fun updateMembershipFragment(
    membershipAccepted: Boolean, membershipId: String?, isLoggedIn: Boolean, country: String,
    language: String) {
    presenter.trackAccountOverview(membershipAccepted, membershipId, isLoggedIn, country,
        language)
  }

  private fun showTermsIfNeeded() {
    val sessionData = session.sessionData
    // The delegate decides from the session flag; the terms screen gets a page type argument so it
    // knows it was opened from the account page.
    if (shouldShowMembershipTerms(sessionData.showMembershipTerms)) {
      val termsFragment =
          fragmentProvider.resolve(Destination.TermsAndConditions).build()
      termsFragment.arguments = Bundle().apply {
        putString("PAGE_TYPE_NAME",
            PageType.TERMS_AND_CONDITION_ACCOUNT.typeName)
      }
      navigator.showFragment(termsFragment, fragmentGroup, null, true)
    }
  }

  fun refreshView() {
    presenter.trackRegistration()
  }

  fun updateLoginState(isLoggedIn: Boolean) {
    presenter.trackLoginState(isLoggedIn)
  }

  fun clearState() {
    presenter.trackSessionEnd()
  }

  fun resetViewState() {
    presenter.trackScreenView()
  }

  override fun openUrl(url: String) {
    // Records the registration event before the URL is handed to the navigator; openUrlIfPresent
    // below skips both when url is null.
    refreshView()
    navigator.handleUrl(url)
  }

  override fun openUrlIfPresent(url: String?) {
    if (url != null) {
      navigator.handleUrl(url)
    }
  }

  override fun openLabeledUrl(label: String, url: String) {
    val fragment = fragmentProvider.resolve(Destination.AccountWebView).build()
    val bundle = Bundle()
    bundle.putString("com.priritra.landevia.BaseMvpFragment.TOOLBAR_TITLE", label)
    // The link is passed through relativeShopUrl before it reaches the web view, while the raw url
    // is what trackLink records.
    bundle.putString("com.priritra.landevia.WebViewFragment.WEB_VIEW_TARGET_URL", urlProvider.relativeShopUrl(url))
    fragment.arguments = bundle
    navigator.showFragment(fragment, fragmentGroup, fragment.javaClass.simpleName)
  }

  override fun trackLink(label: String, url: String) {
    val fragment = fragmentProvider.resolve(Destination.AccountWebView).build()
    val bundle = Bundle()
    bundle.putString("com.priritra.landevia.BaseMvpFragment.TOOLBAR_TITLE", label)
    bundle.putString("com.priritra.landevia.WebViewFragment.WEB_VIEW_TARGET_URL", urlProvider.relativeShopUrl(url))
    fragment.arguments = bundle
    navigator.showFragment(fragment, fragmentGroup, fragment.javaClass.simpleName)
    // Same navigation as openLabeledUrl, plus an element click with the label and the original
    // url.
    trackElementClick(label, url)
  }

  override fun trackPoint(point: String) {
    submitPoints(point, configManager.countryIsoCode,
        configManager.languageIsoCode)
  }

  override fun dismissBanner(bannerType: BannerType) {
    // Unknown banners are ignored entirely: nothing is tracked and no dismissal or closing time is
    // stored.
    if (bannerType == BannerType.Unknown) {
      return
    }
    // Only some banner types have a tracking counterpart
    val trackingBannerType = when (bannerType) {
      BannerType.Subscription -> TrackingBannerType.NEWSLETTER_SUBSCRIPTION_BANNER
      BannerType.GaltaTix -> TrackingBannerType.BIRTHDATE_BANNER
      else -> null
    }
    // Only Subscription and GaltaTix are tracked; other known types skip tracking but are still
    // recorded as dismissed below.
    trackingBannerType?.let {
      showBanner(it)
    }
    val sessionData = session.sessionData
    viewModel.recordBannerDismissal(sessionData.customerId, bannerType)
    // The closing time is stored in epoch milliseconds per customer and banner type.
    viewModel.saveBannerClosingTime(System.currentTimeMillis(), sessionData.customerId, bannerType)
  }

  override fun restoreBanner(bannerType: BannerType) {
    // Only Subscription and GaltaTix open a screen; other banner types are ignored.
    when (bannerType) {
      BannerType.Subscription -> {
        navigator.showFragment(fragmentProvider.resolve(Destination.NewsletterSubscription).build(),
            fragmentGroup, null, true)
      }
      BannerType.GaltaTix -> {
        navigator.showFragment(fragmentProvider.resolve(Destination.GaltaTixFragment).build(), fragmentGroup, null, true)
      }
      else -> {}
    }
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = ComposeView(requireContext()).apply {
    // Disposes the composition with the fragment's view lifecycle rather than when the view is
    // detached from its window.
    setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
    setContent {
      AppTheme {
        // Collects the state only while the view lifecycle is at least STARTED, so updates made in
        // the background show up on return.
        val uiState = viewModel.uiState.collectAsStateWithLifecycle()
        MyAccountView(uiState.value, this@MyAccountFragment) {
          // The retry lambda uses the fragment's lifecycleScope, not the view's.
          lifecycleScope.launch { viewModel.fetchMyAccountView() }
        }
      }
    }
  }

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    // This runs after onViewCreated, so the tracker is initialized and the first fetch starts once
    // the view and its listeners exist.
    initTracking(trackingManager)
    viewModel.fetchMyAccountView()
  }

  override fun onHiddenChanged(hidden: Boolean) {
    super.onHiddenChanged(hidden)
    // A fragment shown again after a hide transaction does not get onResume, so the refresh and
    // terms check happen here; the login state is tracked whether or not the user is logged in.
    if (!hidden) {
      hideToolbar()
      if (session.isLoggedIn()) {
        viewModel.fetchMyAccountView()
        showTermsIfNeeded()
      }
      updateLoginState(session.sessionData.isLoggedIn)
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    hideToolbar()
    // Only the rejection callback is given, and it does nothing.
    registerTermsAndConditionsHandler(navigator, viewLifecycleOwner, onTermsRejected = {})

    registerSignupResultListener()

    // Reload the account view once the session has been verified
    viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
      // The collection is cancelled when the view is destroyed; each verified-session emission
      // while logged in triggers another fetch.
      sessionManager.getSessionCache().loginState.collect {
        if (it is LoginState.SessionVerifiedState && session.isLoggedIn()) {
          viewModel.fetchMyAccountView()
        }
      }
    }
  }

  override fun onResume() {
    super.onResume()
    // Skips hidden fragments so the terms screen is not opened over a screen the user is not
    // looking at.
    if (isResumed && !isHidden) {
      updateLoginState(session.sessionData.isLoggedIn)
      showTermsIfNeeded()
    }
  }

  private fun hideToolbar() {
    (activity as ToolbarHost).getAppBarLayout().setVisibility(View.GONE)
  }

  override fun onNewsletterClick() {
    clearState()
  }

  override fun onLinkCollectionClick(linkCollection: LinkCollectionEntry) {
    val fragment = fragmentProvider.resolve(Destination.AccountLinkCollection).build()
    val bundle = Bundle()
    // The link collection screen reads its entry from this parcelable argument.
    bundle.putParcelable("ArgLinkCollectionEntry", linkCollection)
    fragment.arguments = bundle
    navigator.showFragment(fragment, fragmentGroup, fragment.javaClass.simpleName)
  }

  override fun onLoginEntryClick(loginEntry: LoginEntry) {
    val fragment = fragmentProvider.resolve(Destination.AccountLogin).build()
    val bundle = Bundle()
    bundle.putParcelable("ArgLoginEntry", loginEntry)
    fragment.arguments = bundle
    // Unlike the link collection, the login screen is shown with the extra true flag, which the
    // terms screen and the banner screens also pass.
    navigator.showFragment(fragment, fragmentGroup, fragment.javaClass.simpleName, true)
  }

  fun trackElementClick(elementText: String, destination: String) {
    presenter.trackElementClick(elementText, destination)
  }

  fun showBanner(bannerType: TrackingBannerType) {
    presenter.trackBanner(bannerType)
  }

  override fun onSignUpClick() {
    val fragment = fragmentProvider.resolve(Destination.AccountSignUp).build()
    val bundle = Bundle()
    bundle.putString("ArgSignUpActionOriginKey", "Account")
    fragment.arguments = bundle
    // The sign-up screen is added under a named back-stack entry, and its origin is marked as
    // Account; its result comes back through the listener registered in
    // registerSignupResultListener.
    navigator.showFragment(fragment, fragmentGroup, "BACK_STACK_REGISTRATION", true)
  }

  fun shouldShowMembershipTerms(showMembershipTerms: Boolean): Boolean {
    return viewDelegate.shouldShowTerms(showMembershipTerms)
  }

  public override fun registerTermsAndConditionsHandler(navigator: NavigationHost,
      viewLifecycleOwner: LifecycleOwner, onTermsAccepted: () -> Unit,
      onTermsRejected: () -> Unit, onLoadingError: () -> Unit) {
    // Forwards every callback unchanged to the delegate, which keeps all terms-and-conditions
    // handling in one place.
    viewDelegate.registerTermsAndConditionsHandler(navigator, viewLifecycleOwner, onTermsAccepted,
        onTermsRejected, onLoadingError)
  }
}

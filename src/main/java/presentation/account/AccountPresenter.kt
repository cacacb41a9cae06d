/*
 * Builds and drives the account tab's list of widgets from remotely configured account entries,
 * and handles login, link opening, password reset and registration for that tab. loadData is the
 * main path: on a background dispatcher it fetches the barcode model, then decides whether the
 * newsletter or the GaltaTix banner may show, then switches to the main dispatcher to turn each
 * entry into a widget view model and hand the list to the view. Banner eligibility combines
 * per-customer dismissal counts and last closing times from the interactor with limits from remote
 * config. The injected coroutine scope is shared by every async method and is cancelled in
 * onDestroy, so no work can be launched after that.
 */
package presentation.account

import android.os.Bundle
import app.barcode.ui.MyAccountAndBarcodeViewUiModel
import app.core.Result
import app.mvp.BasePresenter
import app.navigation4.MainTab
import app.navigation4.NavigationManager
import app.interactor.CustomerInteractor
import app.resetpassword.AccountResetPasswordFragment
import app.registration.SignUpFragment
import account.AccountFragment
import account.AccountView
import com.priritra.landevia.core.remote.config.AccountEntry
import com.priritra.landevia.core.remote.config.AccountEntryCondition
import com.priritra.landevia.core.remote.config.AccountEntryType
import com.priritra.landevia.core.remote.config.featureflags.FeatureFlagProvider
import com.priritra.landevia.core.remote.config.firebaseremote.RemoteConfigProvider
import com.priritra.landevia.core.remote.config.manager.ConfigurationManager
import com.priritra.landevia.core.session.model.SessionData
import com.priritra.landevia.domain.models.WidgetViewModel
import com.priritra.landevia.domain.models.account.BarcodeWidgetViewModel
import com.priritra.landevia.domain.models.account.ButtonWidgetViewModel
import com.priritra.landevia.domain.models.account.CollapsibleWidgetViewModel
import com.priritra.landevia.domain.models.account.GaltaTixWidgetViewModel
import com.priritra.landevia.domain.models.account.ContactWidgetViewModel
import com.priritra.landevia.domain.models.account.DoubleOptInNotificationWidgetViewModel
import com.priritra.landevia.domain.models.account.FolderWidgetViewModel
import com.priritra.landevia.domain.models.account.GreetingWidgetViewModel
import com.priritra.landevia.domain.models.account.LinkWidgetViewModel
import com.priritra.landevia.domain.models.account.LoginWidgetViewModel
import com.priritra.landevia.domain.models.account.LogoutWidgetViewModel
import com.priritra.landevia.domain.models.account.SubscriptionWidgetViewModel
import data.registration.model.RegistrationData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import session.SessionHolder
import session.SessionManager
import tracking.BannerType
import tracking.PageSiteGroup
import tracking.PageType
import tracking.TrackingManager
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class AccountPresenter @Inject constructor(
    private val session: SessionHolder,
    private val accountInteractor: CustomerInteractor,
    private val coroutineScope: CoroutineScope
) : BasePresenter<AccountView>() {

    /**
     * Returns true when the banner may still be shown, not when it has been dismissed. A count of
     * 0 always allows it; a remote limit of 0 always blocks a customer with at least one
     * dismissal; otherwise the count must stay below the limit, e.g. limit 3 allows counts 1 and 2
     * but not 3.
     */
    private fun isSubscriptionBannerDismissed(dismissingNumber: Long): Boolean {
        if (dismissingNumber == 0L) return true
        val subscriptionBannerDismissedNumber =
            remoteConfigProvider.getSubscriptionBannerDismissedNumber()
        if (subscriptionBannerDismissedNumber == 0L) return false
        return (subscriptionBannerDismissedNumber > dismissingNumber)
    }

    private fun shouldShowSubscriptionBanner(): Boolean {
        return session.sessionData.isLoggedIn
                && featureFlagProvider.isSubscriptionBannerEnabled
                && canShowNewsletterBanner()
                && !accountInteractor.isNewsletterSubscriptionInitiated(session.sessionData.customerId)
                && !session.sessionData.isNewsletterSubscribed
    }

    /**
     * Returns true when no closing time was stored (0), or when the remote duration d satisfies 1
     * <= d < whole days since the last close. With d = 7, a close 8 days ago gives true, 7 days
     * ago gives false, and d = 0 never expires.
     */
    private fun isBannerCloseTimeExpired(bannerLastCloseTime: Long): Boolean {
        if (bannerLastCloseTime == 0L) return true
        return TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis() - bannerLastCloseTime)
            .let { dayCount ->
                val subscriptionBannerTimeDuration =
                    remoteConfigProvider.getSubscriptionBannerTimeDuration()
                (subscriptionBannerTimeDuration in 1 until dayCount)
            }
    }

    /**
     * The dismissal count and the cool-down must both pass for the GaltaTix banner, using the
     * birthday banner's own counters for the current customer.
     */
    private fun canShowGaltaTix(): Boolean {

        val customerId = session.sessionData.customerId
        val birthdayBannerDismissCount = accountInteractor.getBirthdayBannerDismissCount(customerId)

        val isBirthdayBannerDismissed = isSubscriptionBannerDismissed(
            birthdayBannerDismissCount
        )

        val lastClosingTime = accountInteractor.getBirthdayBannerLastClosingTime(customerId)

        val isBirthdayBannerDismissColdPeriodOver = isBannerCloseTimeExpired(lastClosingTime)

        return isBirthdayBannerDismissed && isBirthdayBannerDismissColdPeriodOver
    }

    /**
     * Same rule as canShowGaltaTix, but it reads the newsletter banner's dismissal count and
     * closing time.
     */
    private fun canShowNewsletterBanner(): Boolean {
        val customerId = session.sessionData.customerId
        val subscriptionBannerDismissCount = accountInteractor.getSubscriptionBannerDismissCount(customerId)
        val isSubscriptionBannerDismissed = isSubscriptionBannerDismissed(
            subscriptionBannerDismissCount
        )

        val lastClosingTime = accountInteractor.getSubscriptionBannerLastClosingTime(customerId)

        val isSubscriptionBannerDismissColdPeriodOver = isBannerCloseTimeExpired(lastClosingTime)
        return  isSubscriptionBannerDismissed && isSubscriptionBannerDismissColdPeriodOver
    }

    /**
     * These fields are set by field injection after construction. Any method that touches one
     * before injection throws UninitializedPropertyAccessException, and the eligibility checks and
     * buildWidget depend on them.
     */
    @Inject
    lateinit var configurationManager: ConfigurationManager
    @Inject
    lateinit var featureFlagProvider: FeatureFlagProvider
    @Inject
    lateinit var remoteConfigProvider: RemoteConfigProvider
    @Inject
    lateinit var sessionManager: SessionManager
    @Inject
    lateinit var navigationManager: NavigationManager
    @Inject
    lateinit var trackingManager : TrackingManager

    /**
     * Returns null without calling the interactor unless the user is logged in, has accepted
     * membership terms and the entries contain a BARCODE entry. A failed fetch also gives null, so
     * the barcode widget then gets a null model.
     */
    private suspend fun loadBarcodeData(entries: List<AccountEntry>): MyAccountAndBarcodeViewUiModel? {
        if (!session.sessionData.isLoggedIn || !session.sessionData.membershipTermsAccepted) {
            return null
        }

        if (!entries.any { it.type == AccountEntryType.BARCODE }) {
            return null
        }

        return when (val barcode = accountInteractor.getBarcodeView()) {
            is Result.Success -> barcode.data
            is Result.Error -> null
        }
    }

    /**
     * The double opt-in notice, when the view reports the newsletter as accepted, always comes
     * first. The other widgets follow in entry order, and entries that yield null are dropped. The
     * notice's callback asks the view to refresh.
     */
    private fun buildWidgets(
        entries: List<AccountEntry>,
        sessionData: SessionData,
        barcodeModel: MyAccountAndBarcodeViewUiModel?,
        isNLSubscriptionWidgetActive: Boolean,
        isGaltaTixWidgetActive: Boolean
    ): List<WidgetViewModel> {

        val widgetModels = mutableListOf<WidgetViewModel>()
        if (getView()?.isNewsletterAccepted() == true) {
            widgetModels.add(DoubleOptInNotificationWidgetViewModel("") {getView()?.onRefresh() })
        }

        widgetModels.addAll(
            entries.mapNotNull {
                buildWidget(
                    it,
                    sessionData,
                    barcodeModel,
                    isNLSubscriptionWidgetActive,
                    isGaltaTixWidgetActive
                )
            }
        )
        return widgetModels.toList()
    }

    /**
     * Only the entry's first child is used. Without children there is no button. The top-level
     * icon wins unless it is null or empty, in which case the child's icon is used.
     */
    private fun buildButtonWidget(entry: AccountEntry, topLevelIcon: String?): WidgetViewModel? {
        val buttonEntry = entry.children?.firstOrNull()

        return buttonEntry?.let {
            ButtonWidgetViewModel(
                "",this
            ).apply {
                label = it.label
                url = it.url
                maxBrightness = it.maxBrightness
                isModal = it.isModal
                //In normal cases, we should take the icon from the top-level element.
                iconName =  if (topLevelIcon.isNullOrEmpty()) it.icon else topLevelIcon
            }
        }
    }

    /**
     * The children are passed on unchanged as the collapsible rows, and their taps come back
     * through openLink. topLevelIcon is not used here; the entry's own icon is.
     */
    private fun buildCollapsibleWidget(entry: AccountEntry, topLevelIcon: String?): WidgetViewModel {
        return CollapsibleWidgetViewModel("", accountPresenter = this).apply {
            label =  entry.label
            iconName = entry.icon
            collapsibleEntries = entry.children
        }
    }

    /**
     * The widget kind comes from the first child's type. CONTACT, FOLDER and GENERAL map to
     * contact, folder and link widgets, and any other type, or no children, gives null. The
     * returns inside the inline let leave buildLinkWidget directly. The icon name joins "ic_" with
     * the parent entry's icon, e.g. "mail" becomes "ic_mail".
     */
    private fun buildLinkWidget(anEntry: AccountEntry): WidgetViewModel? =
        anEntry.children?.firstOrNull()?.let { entry ->
            if (entry.type == AccountEntryType.CONTACT) {
                return ContactWidgetViewModel("", this).apply {
                    label = entry.label
                    this.entry = entry
                    iconName = "ic_" + anEntry.icon
                }
            }
            if (entry.type == AccountEntryType.FOLDER) {
                return FolderWidgetViewModel("", this).apply {
                    label = entry.label
                    this.entry = entry
                    iconName = "ic_" + anEntry.icon
                }
            }
            return if (entry.type == AccountEntryType.GENERAL) {
                LinkWidgetViewModel("", this).apply {
                    label = entry.label
                    url = entry.url
                    this.entry = entry
                    iconName = "ic_" + anEntry.icon
                }
            } else {
                null
            }
        }

    /**
     * Filters by the entry's condition, then maps its type to a widget. HIDDEN never shows and
     * ALWAYS always passes. Otherwise LOGGEDIN needs a logged-in state and LOGGEDOUT needs a
     * logged-out one. This method treats a non-empty first name as logged in, rather than the
     * session's isLoggedIn flag.
     */
    private fun buildWidget(
        entry: AccountEntry,
        sessionData: SessionData,
        barcodeModel: MyAccountAndBarcodeViewUiModel?,
        isNLSubscriptionWidgetActive: Boolean,
        isGaltaTixWidgetActive: Boolean
    ): WidgetViewModel? {
        val isLoggedIn = sessionData.firstName.isNotEmpty()
        if (entry.condition == AccountEntryCondition.HIDDEN) return null
        if (entry.condition != AccountEntryCondition.ALWAYS) {
            if (isLoggedIn) {
                if (entry.condition != AccountEntryCondition.LOGGEDIN) return null
            } else {
                if (entry.condition != AccountEntryCondition.LOGGEDOUT) return null
            }
        }
        val icon = entry.icon
        return when (entry.type) {
            AccountEntryType.SIGN_IN -> LoginWidgetViewModel(
                "",
                this,
                trackingManager,
                { getView()?.openMembershipLanding() },
                navigationManager,
                configurationManager
            )

            AccountEntryType.TITLE -> buildWidgetForVariant(entry, sessionData, icon)

            AccountEntryType.SIGN_OUT -> LogoutWidgetViewModel("", this)
            // A single SUBSCRIPTION entry shows at most one banner. The newsletter banner wins
            // when both flags are true. A banner-group tracking event is sent every time the
            // widgets are built with the banner active, not only when the user acts.
            AccountEntryType.SUBSCRIPTION -> {
                if (isNLSubscriptionWidgetActive) {
                    trackingManager.trackBannerGroup(
                        PageSiteGroup.AccountOverview.pageSiteGroupName,
                        BannerType.NEWSLETTER_SUBSCRIPTION_BANNER
                    )
                    SubscriptionWidgetViewModel(
                        "",
                        "",
                        {
                            //Track closed
                            trackingManager.trackBannerView(BannerType.NEWSLETTER_SUBSCRIPTION_BANNER)
                            // Dismissing increments the customer's dismissal count and stores the
                            // current time. Both values feed canShowNewsletterBanner on the next
                            // load.
                            val id = session.sessionData.customerId
                            accountInteractor.addSubscriptionBannerDismissal(id)
                            accountInteractor.saveSubscriptionBannerClosingTime(
                                System.currentTimeMillis(),
                                id
                            )
                        },
                        {
                            //Track Open page
                            trackingManager.trackBannerClick(
                                PageSiteGroup.AccountOverview.pageSiteGroupName,
                                BannerType.NEWSLETTER_SUBSCRIPTION_BANNER
                            )
                            getView()?.openNewsletterSubscription()
                        }
                    )
                } else if (isGaltaTixWidgetActive) {
                    trackingManager.trackBannerGroup(
                        PageSiteGroup.AccountOverview.pageSiteGroupName,
                        BannerType.BIRTHDATE_BANNER
                    )
                    GaltaTixWidgetViewModel("", "", {
                        //Track closed
                        trackingManager.trackBannerView(BannerType.BIRTHDATE_BANNER)
                        // The birthday counters are updated the same way, and canShowGaltaTix
                        // reads them on the next load.
                        val id = session.sessionData.customerId
                        accountInteractor.addBirthdayBannerDismissal(id)
                        accountInteractor.saveBirthdayBannerClosingTime(
                            System.currentTimeMillis(),
                            id
                        )
                    }, {
                        //Track Open page
                        trackingManager.trackBannerClick(
                            PageSiteGroup.AccountOverview.pageSiteGroupName,
                            BannerType.BIRTHDATE_BANNER
                        )
                        getView()?.openBirthdayCollection()
                    })
                } else null
            }

            // The model may be null when loadBarcodeData skipped or failed the fetch.
            AccountEntryType.BARCODE -> BarcodeWidgetViewModel("").apply {
                this.model = barcodeModel
                this.navigationManager = this@AccountPresenter.navigationManager
            }

            else -> null
        }
    }

    /**
     * Chooses the widget by the entry's variant string. Unknown variants, and a button or link
     * whose builder returns null, give no widget.
     */
    private fun buildWidgetForVariant(
        entry: AccountEntry,
        sessionData: SessionData,
        topLevelIcon: String?
    ): WidgetViewModel? {
        return when (entry.variant) {
            "button" -> buildButtonWidget(entry, topLevelIcon)

            "collapsible" -> buildCollapsibleWidget(entry, topLevelIcon)

            "link" -> buildLinkWidget(entry)

            "greeting" -> GreetingWidgetViewModel("").apply {
                name = sessionData.firstName
            }

            else -> null
        }
    }

    /**
     * Unlike the newsletter banner, this one needs the user to be subscribed already, and it needs
     * no birth date to be stored. When both banners qualify, buildWidget still shows only the
     * newsletter one.
     */
    private fun shouldGaltaTix(): Boolean {
        val sessionData = session.sessionData
        return sessionData.isLoggedIn
                && featureFlagProvider.isGaltaTixEnabled
                && canShowGaltaTix()
                && sessionData.isNewsletterSubscribed
                && sessionData.birthDate.isNullOrEmpty()
    }

    /**
     * The barcode job waits one second, and it is awaited before the two eligibility checks start,
     * so those checks always run after the barcode fetch. The widgets are built inside the
     * main-dispatcher launch because building touches the view and attaches callbacks. The final
     * launch is a new child of the shared scope, so cancelling the scope before it runs drops the
     * update.
     */
    fun loadData(entries: List<AccountEntry>, animate: Boolean) {
        coroutineScope.launch(Dispatchers.Default) {
            val barcodeDeferred = async {
                delay(TimeUnit.SECONDS.toMillis(1L))
                loadBarcodeData(entries)
            }
            val barcodeModel = barcodeDeferred.await()

            val isNLSubscriptionWidgetActiveDeferred = async { shouldShowSubscriptionBanner() }

            val isGaltaTixWidgetActiveDeferred = async { shouldGaltaTix() }

            val isNLSubscriptionWidgetActive = isNLSubscriptionWidgetActiveDeferred.await()

            val isGaltaTixWidgetActive = isGaltaTixWidgetActiveDeferred.await()

            coroutineScope.launch(Dispatchers.Main) {
                getView()?.showWidgets(
                    buildWidgets(
                        entries,
                        session.sessionData,
                        barcodeModel,
                        isNLSubscriptionWidgetActive,
                        isGaltaTixWidgetActive
                    ),
                    animate
                )
            }
        }
    }


    /**
     * The credentials are converted to strings and sent with the "AccountOverview" origin. On
     * success, the tracking calls and onSuccess run on the background dispatcher, so the caller
     * must switch threads itself if onSuccess touches UI. On failure, the error goes to the view
     * on the main dispatcher.
     */
    fun loginWithPassword(password: CharSequence, email: CharSequence, mergeCart: Boolean, onSuccess: () -> Unit) {
        coroutineScope.launch(Dispatchers.Default) {
            when (val result = sessionManager.loginWithEmailAndPassword(email.toString(), password.toString(), "AccountOverview")) {
                is Result.Success -> {
                    val sessionResult = result.data
                    trackingManager.trackMembership(
                        actionOrigin = "Account",
                        customerNumber = sessionResult.customerNumber,
                        customerEmailEncoded = sessionResult.customerEmailEncoded,
                        membershipId = sessionResult.membershipId,
                        membershipTermsAccepted = sessionResult.membershipTermsAccepted,
                        newsletterSubscriber = sessionResult.isNewsletterSubscribed,
                        pageSiteGroup = PageSiteGroup.Login
                    )
                    trackingManager.trackUpdate()
                    onSuccess()
                }
                is Result.Error -> {
                    withContext(Dispatchers.Main) {
                        navigationManager.trackingManager.trackFocus()
                        (this@AccountPresenter.getView() as AccountFragment).handleError(result.error)
                    }
                }
            }
        }
    }

    fun onLoginClicked() {
        getView()?.openAboutPage()
    }

    fun onEntryClicked(entry: AccountEntry) {
        getView()?.onAccountEntryClicked(entry)
    }

    /**
     * A modal entry opens with options that carry the maxBrightness flag, and any other value
     * opens a plain web page. A click is tracked only when a label exists, and a null url is
     * tracked as an empty destination.
     */
    fun openEntryLink(label: String?, url: String?, isModal: Boolean? = false, maxBrightness: Boolean? = false) {
        if (isModal == true) {
            getView()?.openWebPageWithOptions(label, url, maxBrightness)
        } else {
            getView()?.openWebPage(label, url)
        }
        if (label != null) {
            trackingManager.trackElementClick(
                elementText = label,
                destination = url ?: ""
            )
        }
    }

    /** A link widget's tap: opens the link in the tab's web view. */
    fun onLinkClicked(label: String?, url: String?) = openEntryLink(label, url)

    /** A row of a collapsible widget: opens its link in the tab's web view. */
    fun openLink(label: String?, url: String?) = openEntryLink(label, url)

    fun onLogoutRequested() {
        getView()?.onLogoutClicked()
    }

    /**
     * The email goes into the fragment's arguments under the reset-password key, and it may be
     * null. The fragment is pushed in the account tab's group under its own back-stack name.
     */
    fun openResetPassword(emailText: String?, pageType: PageType) {
        trackingManager.trackPageLoad(pageType)
        val fragment = AccountResetPasswordFragment()
        val args = Bundle()
        args.putString("com.priritra.landevia.AccountResetPasswordFragment.ARGS_RESET_PASSWORD_EMAIL", emailText)
        fragment.arguments = args
        navigationManager.showFragment(fragment, MainTab.ACCOUNT.group, "BACK_STACK_RESET_PASSWORD", true)
    }

    /**
     * A null email becomes an empty string, so the sign-up screen always receives a non-null email
     * in its serialized registration data.
     */
    fun openRegistration(emailText: String?) {
        val registrationData = RegistrationData()
        registrationData.email = emailText ?: ""

        val fragment = SignUpFragment()
        val args = Bundle()
        args.putSerializable("args_registration_data", registrationData)
        fragment.arguments = args

        navigationManager.showFragment(fragment, MainTab.ACCOUNT.group, "BACK_STACK_REGISTRATION", true)
    }

    /**
     * Cancelling the injected scope stops pending loads and logins. Any later launch on it starts
     * already cancelled, so this presenter cannot be reused after destroy.
     */
    override fun onDestroy() {
        super.onDestroy()
        coroutineScope.cancel()
    }
}

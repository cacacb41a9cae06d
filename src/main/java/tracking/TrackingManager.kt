/*
 * Fans each tracking call out to the trackers held in a list. initTrackers fills that list. Each
 * event method then hands a lambda to one of five private dispatch helpers. A helper launches one
 * coroutine per listed tracker on a single-slot IO dispatcher and runs the lambda only for
 * trackers that implement the chosen interface. Consent changes take a separate path: they update
 * the configuration, then give every tracker the new state and the stored consent list. A ready
 * flag and callback report when markReady is called, but dispatching never checks that flag.
 */
package tracking

import android.app.Activity
import android.content.Context
import app.core.ApplicationInformation
import app.events.EventBus
import app.tracking3.AdjustConsentTracker
import com.priritra.landevia.core.remote.config.manager.ConfigurationManager
import com.priritra.landevia.core.remote.config.manager.UrlProvider
import com.priritra.landevia.core.session.model.SessionData
import com.google.gson.Gson
import J3.CookieConsentManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import session.SessionHolder
import tracking.basket.TrackingBasketViewModel
import trackingevents.TrackingUpdatedEvent
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Every coroutine this class starts is launched in coroutineScope, so cancelling that scope stops
 * any queued event that has not started yet.
 */
class TrackingManager(
    private val context: Context,
    private val configManager: ConfigurationManager,
    private val urlProvider: UrlProvider,
    private val gson: Gson,
    val repository: TrackingRepository,
    private val cookieConsentDataSource: CookieConsentManager,
    private val applicationInformation: ApplicationInformation,
    private val coroutineScope: CoroutineScope,
    private val session: SessionHolder
) : CookieConsentTracker, PageTracker, AnalyticsTracker, SessionTracker, NewsletterTracker, DecisionTracker {

    /**
     * Holds the trackers in the order initTrackers adds them, and that order is the launch order
     * for each event. The list is empty until initTrackers runs, so an event sent earlier launches
     * nothing and is dropped. The dispatch helpers read it on the callers' threads, and
     * trackConsentChange reads it inside a coroutine.
     */
    private val trackers = ArrayList<CookieConsentTracker>()
    /**
     * Only markReady sets it to true. No track method reads it, so events are dispatched whether
     * or not it is set. The private setter only stops reassignment of the AtomicBoolean reference.
     */
    var ready = AtomicBoolean(false)
        private set
    /**
     * Holds one callback, a no-op by default; markReady invokes whatever is stored at that moment.
     */
    private var onReady: () -> Unit = {}

    /**
     * Replaces any earlier callback. Register it before markReady runs, because markReady does not
     * replay its call for a callback set afterwards.
     */
    fun setOnReady(onReady: () -> Unit) {
        this.onReady = onReady
    }

    /**
     * Each override picks a helper by the interface it filters on: dispatchCommon for PageTracker,
     * dispatchFirebase for AnalyticsTracker, dispatchAdjust for SessionTracker, dispatchDY for
     * DecisionTracker and dispatchMParticle for NewsletterTracker. Moving a method to another
     * helper changes which trackers receive it.
     */
    override fun trackStep(stepName: String, position: Int, pageType: PageType) { dispatchCommon { it.trackStep(stepName, position, pageType) } }
    /**
     * trackDecision is the only method routed through dispatchDY.
     */
    override fun trackDecision(decisionId: String) { dispatchDY { it.trackDecision(decisionId) } }
    override fun trackPage(pageType: PageType) { dispatchCommon { it.trackPage(pageType) } }
    override fun trackDeepLink(pageType: PageType, parameters: Map<String, String>) { dispatchFirebase { it.trackDeepLink(pageType, parameters) } }
    override fun trackPageType(pageType: String) { dispatchFirebase { it.trackPageType(pageType) } }
    override fun trackBirthdate(isBirthdateFilled: Boolean) { dispatchFirebase { it.trackBirthdate(isBirthdateFilled) } }
    override fun trackAccountOpen() { dispatchFirebase { it.trackAccountOpen() } }
    override fun trackError(displayErrorMessage: String, errorCode: String) { dispatchCommon { it.trackError(displayErrorMessage, errorCode) } }
    /**
     * One of five methods using dispatchAdjust; the others are trackFinish, trackReset, trackClose
     * and trackUpdate.
     */
    override fun trackStart() { dispatchAdjust { it.trackStart() } }
    override fun trackScreen(screenName: String, categoryId: String, productCount: String, contentGroup: String) { dispatchFirebase { it.trackScreen(screenName, categoryId, productCount, contentGroup) } }
    override fun trackLogin() { dispatchCommon { it.trackLogin() } }

    /**
     * A sign-in with these credentials: the trackers get the login event.
     */
    fun trackUserLogin(email: String, customerId: String) = trackLogin()

    /** The account overview's names: the customer (empty after a logout), the logout, the login state, the settings menu. */
    fun trackUser(customerId: String, pageType: PageType) = trackCustomer(customerId, pageType)
    /**
     * These wrappers only rename calls. logoutUser and setLoggedInState reach PageTracker
     * implementers through trackLogout and trackLoginState, while trackSettingsClick reaches only
     * AnalyticsTracker implementers through trackMenuOpen.
     */
    fun logoutUser() = trackLogout()
    fun setLoggedInState(hasSession: Boolean) = trackLoginState(hasSession)
    fun trackSettingsClick() = trackMenuOpen()
    override fun trackBannerGroup(pageSiteGroup: String, bannerType: BannerType) { dispatchFirebase { it.trackBannerGroup(pageSiteGroup, bannerType) } }

    /**
     * Uses no dispatch helper. The list is typed CookieConsentTracker, so every tracker is called
     * with no interface filter. The loop runs inside one coroutine on coroutineScope's own
     * dispatcher, not trackingDispatcher, so its order against queued events is not fixed.
     */
    override fun trackConsentChange(activity: Activity, enabled: Boolean) {
        // Runs synchronously on the caller's thread, before any tracker is told.
        configManager.setTrackingEnabled(enabled)
        // Read once before the launch, so every tracker in this pass sees the same answer.
        // Example: enabled = true with no consent gives the Adjust tracker false and all others
        // true; enabled = false gives false to all.
        val consent = cookieConsentDataSource.hasConsent("C0004")
        coroutineScope.launch {
            trackers.forEach { tracker ->
                // The Adjust tracker stays disabled while consent for category C0004 is missing
                tracker.trackConsentChange(activity, if (tracker is AdjustConsentTracker && !consent) false else enabled)
                // The stored consent list is loaded again for each tracker, right after that
                // tracker receives the new state.
                tracker.trackConsentList(repository.loadCookieConsents())
                EventBus.post(TrackingUpdatedEvent(true))
            }
        }
    }

    override fun trackSiteGroup(pageSitegroup: String?) { dispatchFirebase { it.trackSiteGroup(pageSitegroup) } }
    override fun trackPageOpen(pageType: PageType) { dispatchFirebase { it.trackPageOpen(pageType) } }
    override fun trackUserId(userId: String?) { dispatchFirebase { it.trackUserId(userId) } }
    override fun trackLogout() { dispatchCommon { it.trackLogout() } }
    override fun trackSiteGroupName(pagesiteGroupname: String?) { dispatchFirebase { it.trackSiteGroupName(pagesiteGroupname) } }
    override fun trackFinish() { dispatchAdjust { it.trackFinish() } }
    override fun trackPageTypeName(pageType: String) { dispatchFirebase { it.trackPageTypeName(pageType) } }
    override fun trackLoadTime(timeToLoad: String, dateTime: String, query: String, totalProducts: String) { dispatchFirebase { it.trackLoadTime(timeToLoad, dateTime, query, totalProducts) } }
    override fun trackSearchOpen() { dispatchCommon { it.trackSearchOpen() } }
    override fun trackBannerView(bannerType: BannerType) { dispatchFirebase { it.trackBannerView(bannerType) } }
    override fun trackPageAction(pageType: PageType) { dispatchFirebase { it.trackPageAction(pageType) } }
    override fun trackMenuOpen() { dispatchFirebase { it.trackMenuOpen() } }
    override fun trackMembership(actionOrigin: String, customerNumber: String, customerEmailEncoded: String, membershipId: String, membershipTermsAccepted: Boolean, newsletterSubscriber: Boolean, pageSiteGroup: PageSiteGroup) {
        dispatchFirebase { it.trackMembership(actionOrigin, customerNumber, customerEmailEncoded, membershipId, membershipTermsAccepted, newsletterSubscriber, pageSiteGroup) }
    }
    override fun trackPageExit(accountPasswordReset: PageType) { dispatchCommon { it.trackPageExit(accountPasswordReset) } }
    override fun trackModel(model: TrackingBasketViewModel) { dispatchCommon { it.trackModel(model) } }
    override fun trackOverlayOpen() { dispatchFirebase { it.trackOverlayOpen() } }
    override fun trackOverlayClose() { dispatchFirebase { it.trackOverlayClose() } }
    override fun trackTeaser(section: String?, positions: String, teaserTypes: String, eventDetails: String) {
        dispatchFirebase { it.trackTeaser(section, positions, teaserTypes, eventDetails) }
    }
    override fun trackSection(pageSiteGroup: String) { dispatchFirebase { it.trackSection(pageSiteGroup) } }

    override fun trackClearUser() { dispatchFirebase { it.trackClearUser() } }

    override fun trackRegistration(customerNumber: String, customerEmailEncoded: String, membershipId: String, membershipTermsAccepted: Boolean, newsletterSubscriber: String, pageSiteGroup: PageSiteGroup) {
        dispatchFirebase { it.trackRegistration(customerNumber, customerEmailEncoded, membershipId, membershipTermsAccepted, newsletterSubscriber, pageSiteGroup) }
    }

    /**
     * Sets the flag, then runs the callback on the caller's thread; calling it again runs the
     * callback again.
     */
    fun markReady() {
        val all = ArrayList<CookieConsentTracker>()
        ready.set(true)
        onReady()
    }

    override fun trackTabSwitch(pageSiteGroup: String) { dispatchFirebase { it.trackTabSwitch(pageSiteGroup) } }
    override fun trackFilterApply() { dispatchFirebase { it.trackFilterApply() } }
    override fun trackReset() { dispatchAdjust { it.trackReset() } }
    override fun trackSearch(searchTerm: String?, actionOrigin: String) { dispatchFirebase { it.trackSearch(searchTerm, actionOrigin) } }
    override fun trackLink(pageType: PageType, linkType: LinkType) { dispatchFirebase { it.trackLink(pageType, linkType) } }
    override fun trackCountryChange(previousCountry: String) { dispatchCommon { it.trackCountryChange(previousCountry) } }
    override fun trackElementClick(elementText: String, destination: String) { dispatchFirebase { it.trackElementClick(elementText, destination) } }
    override fun trackStartup() { dispatchFirebase { it.trackStartup() } }
    override fun trackCampaign(campaignId: String) { dispatchCommon { it.trackCampaign(campaignId) } }
    override fun trackGender(gender: String) { dispatchFirebase { it.trackGender(gender) } }
    override fun trackBannerClose(bannerType: BannerType) { dispatchFirebase { it.trackBannerClose(bannerType) } }
    override fun trackClose() { dispatchAdjust { it.trackClose() } }
    override fun trackCheckoutStart() { dispatchCommon { it.trackCheckoutStart() } }
    override fun trackSave() { dispatchCommon { it.trackSave() } }
    override fun trackCancel() { dispatchCommon { it.trackCancel() } }
    override fun trackRequest(url: String, parameters: Map<String, String>) { dispatchCommon { it.trackRequest(url, parameters) } }
    override fun trackBack() { dispatchCommon { it.trackBack() } }
    override fun trackFocus() { dispatchFirebase { it.trackFocus() } }
    override fun trackMemberStatus(pageSiteGroup: String, memberStatus: String, membershipId: String?, destinationUrl: String) {
        dispatchFirebase { it.trackMemberStatus(pageSiteGroup, memberStatus, membershipId, destinationUrl) }
    }
    override fun trackPageReady() { dispatchFirebase { it.trackPageReady() } }
    /**
     * trackSubscription and trackUnsubscription are the only methods routed through
     * dispatchMParticle, and the email is passed on unchanged.
     */
    override fun trackSubscription(email: String, customerID: String?) { dispatchMParticle { it.trackSubscription(email, customerID) } }
    override fun trackScrollEnd() { dispatchFirebase { it.trackScrollEnd() } }
    override fun trackInit() { dispatchCommon { it.trackInit() } }
    override fun trackVersion(versionName: String) { dispatchFirebase { it.trackVersion(versionName) } }
    override fun trackDestination(pageSiteGroup: String, elementText: String, destinationUrl: String) {
        dispatchFirebase { it.trackDestination(pageSiteGroup, elementText, destinationUrl) }
    }
    override fun trackSuccess(pageType: String, succeed: Boolean) { dispatchFirebase { it.trackSuccess(pageType, succeed) } }
    override fun trackOrigin(actionOrigin: String, pageType: PageSiteGroup) { dispatchFirebase { it.trackOrigin(actionOrigin, pageType) } }
    override fun trackGenderSection(gender: String, pageSection: String) { dispatchFirebase { it.trackGenderSection(gender, pageSection) } }
    override fun trackSessionStart() { dispatchFirebase { it.trackSessionStart() } }
    override fun trackPageLink(pageType: String, linkType: LinkType) { dispatchFirebase { it.trackPageLink(pageType, linkType) } }
    override fun trackSessionData(sessionData: SessionData) { dispatchFirebase { it.trackSessionData(sessionData) } }
    override fun trackPoints(destinationUrl: String, points: String) { dispatchFirebase { it.trackPoints(destinationUrl, points) } }
    override fun trackNavigation() { dispatchCommon { it.trackNavigation() } }
    override fun trackUnsubscription() { dispatchMParticle { it.trackUnsubscription() } }
    override fun trackLanguageChange(previousLanguage: String) { dispatchCommon { it.trackLanguageChange(previousLanguage) } }
    override fun trackTeaserDetail(section: String?, teaserName: String?, destination: String?, position: String?, version: String, teaserType: String) {
        dispatchFirebase { it.trackTeaserDetail(section, teaserName, destination, position, version, teaserType) }
    }
    override fun trackBannerClick(pageType: String, bannerType: BannerType, destination: String?) {
        dispatchFirebase { it.trackBannerClick(pageType, bannerType, destination) }
    }
    override fun trackErrorWithGroup(displayErrorMessage: String, errorCode: String, pageSiteGroup: String?) {
        dispatchCommon { it.trackErrorWithGroup(displayErrorMessage, errorCode, pageSiteGroup) }
    }
    override fun trackQuit() { dispatchFirebase { it.trackQuit() } }
    override fun trackSkip() { dispatchFirebase { it.trackSkip() } }
    override fun trackPageLoad(pageType: PageType) { dispatchCommon { it.trackPageLoad(pageType) } }
    override fun trackSearchResult(pageSiteGroup: String, searchTerm: String, searchResultCount: Int, searchType: String, actionOrigin: String) {
        dispatchFirebase { it.trackSearchResult(pageSiteGroup, searchTerm, searchResultCount, searchType, actionOrigin) }
    }
    override fun trackBannerShow(bannerType: BannerType) { dispatchFirebase { it.trackBannerShow(bannerType) } }
    override fun trackLoginState(isLoggedIn: Boolean) { dispatchCommon { it.trackLoginState(isLoggedIn) } }
    override fun trackCustomer(customerID: String, pageType: PageType) { dispatchCommon { it.trackCustomer(customerID, pageType) } }
    override fun trackSiteGroupChange(pageSiteGroup: String) { dispatchFirebase { it.trackSiteGroupChange(pageSiteGroup) } }
    override fun trackSiteGroupSet(pageSiteGroup: String) { dispatchFirebase { it.trackSiteGroupSet(pageSiteGroup) } }
    override fun trackNewsletter(newsletterId: String) { dispatchCommon { it.trackNewsletter(newsletterId) } }
    override fun trackUpdate() { dispatchAdjust { it.trackUpdate() } }
    override fun trackLayoutReady() { dispatchFirebase { it.trackLayoutReady() } }
    override fun trackWishlist() { dispatchCommon { it.trackWishlist() } }
    override fun trackCampaignClick(campaignId: String) { dispatchCommon { it.trackCampaignClick(campaignId) } }
    override fun trackExit() { dispatchFirebase { it.trackExit() } }
    override fun trackSiteGroupEnter(pageSiteGroup: String) { dispatchFirebase { it.trackSiteGroupEnter(pageSiteGroup) } }
    override fun trackBasket() { dispatchCommon { it.trackBasket() } }
    override fun trackProductView() { dispatchCommon { it.trackProductView() } }
    override fun trackSessionEnd() { dispatchCommon { it.trackSessionEnd() } }
    override fun trackPageLinkClick(pageType: PageType, linkType: LinkType) {
        dispatchFirebase { it.trackPageLinkClick(pageType, linkType) }
    }

    /**
     * Rebuilds the list from scratch. clear comes first, so a second call swaps in fresh instances
     * instead of adding duplicates. Coroutines already launched keep the tracker they captured, so
     * queued events still reach the old instances.
     */
    fun initTrackers() {
        trackers.clear()
        // Mode 0 is Context.MODE_PRIVATE. The analytics and Facebook trackers share this same
        // preferences object.
        val sharedPreferences = context.getSharedPreferences("tracking", 0)
        trackers.add(app.tracking3.OneTrustTracker(repository))
        trackers.add(app.tracking3.CrashlyticsConsentTracker())
        // The fully qualified name picks the app.tracking3 class, not the AnalyticsTracker
        // interface in this class's header that dispatchFirebase checks for.
        trackers.add(app.tracking3.AnalyticsTracker(context, configManager, sharedPreferences, applicationInformation, session))
        trackers.add(app.tracking3.AnalyticsToggleTracker())
        trackers.add(app.tracking3.FacebookEventTracker(context, configManager, sharedPreferences, applicationInformation))
        // This is the instance that the AdjustConsentTracker check in trackConsentChange matches.
        trackers.add(app.tracking3.AdjustConsentTracker())
        trackers.add(app.tracking3.MParticleTracker())
        trackers.add(app.tracking3.UploadTrackingScheduler(context))
    }

    /**
     * Selection is by interface only, so any tracker that implements SessionTracker receives these
     * calls. The loop runs on the caller's thread and launches one IO coroutine per tracker,
     * including trackers that fail the check. The coroutines run one at a time in the order they
     * were launched, so each tracker gets the events in the order they were sent.
     */
    private val trackingDispatcher = Dispatchers.IO.limitedParallelism(1)

    /**
     * With the eight trackers from initTrackers, one trackStart call launches eight coroutines.
     * Those whose tracker is not a SessionTracker end without calling block, so every event costs
     * one queued task per tracker even when few receive it.
     */
    private fun dispatchAdjust(block: (SessionTracker) -> Unit) {
        for (trackingProxy in trackers) {
            coroutineScope.launch(trackingDispatcher) {
                if (trackingProxy is SessionTracker) block(trackingProxy)
            }
        }
    }

    /**
     * Same pattern as dispatchAdjust, filtered on PageTracker. Events such as trackPage and
     * trackError reach every tracker implementing it, each in its own IO coroutine, in order.
     */
    private fun dispatchCommon(block: (PageTracker) -> Unit) {
        // The loop reads trackers on the caller's thread at call time. Each coroutine keeps its
        // own trackingProxy, so a later initTrackers does not change who receives this event.
        for (trackingProxy in trackers) {
            coroutineScope.launch(trackingDispatcher) {
                if (trackingProxy is PageTracker) block(trackingProxy)
            }
        }
    }

    /**
     * Used only by trackDecision; the filter is DecisionTracker.
     */
    private fun dispatchDY(block: (DecisionTracker) -> Unit) {
        for (trackingProxy in trackers) {
            coroutineScope.launch(trackingDispatcher) {
                if (trackingProxy is DecisionTracker) block(trackingProxy)
            }
        }
    }

    /**
     * Same pattern, filtered on AnalyticsTracker. Most single-backend events go through here.
     */
    private fun dispatchFirebase(block: (AnalyticsTracker) -> Unit) {
        // All five helpers share trackingDispatcher, so at most one tracker call from any helper
        // runs at a time.
        for (trackingProxy in trackers) {
            coroutineScope.launch(trackingDispatcher) {
                if (trackingProxy is AnalyticsTracker) block(trackingProxy)
            }
        }
    }

    /**
     * Filtered on NewsletterTracker. A tracker that blocks in its callback holds up every later
     * event for all trackers, since the shared dispatcher runs one task at a time.
     */
    private fun dispatchMParticle(block: (NewsletterTracker) -> Unit) {
        for (trackingProxy in trackers) {
            coroutineScope.launch(trackingDispatcher) {
                if (trackingProxy is NewsletterTracker) block(trackingProxy)
            }
        }
    }
}

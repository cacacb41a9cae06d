package app.tracking5

import tracking.BannerType
import tracking.PageType
import tracking.TrackingManager

class UiTracker {

    /**
     * initialize must run before any track call, or this lateinit access throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var trackingManager: TrackingManager

    fun initialize(trackingManager: TrackingManager) {
        this.trackingManager = trackingManager
    }

    /**
     * Tracks a click event that takes user to another page
     */
    fun trackElementClick(elementText: String, destination: String) {
        trackingManager.trackElementClick(elementText, destination)
    }

    fun trackBanner(bannerType: BannerType) {
        trackingManager.trackBannerView(bannerType)
    }

    fun trackScreenView() {
        trackingManager.trackCancel()
    }

    fun trackPageLoad() {
        trackingManager.trackUnsubscription()
    }

    /**
     * Tracks the Account page
     */
    fun trackAccountPage(customerId: String) {
        trackingManager.trackCustomer(customerId, PageType.ACCOUNT_OVERVIEW)
        trackPageLoad()
    }

    /**
     * Tracks the Coupons view with the given points
     */
    fun trackCoupons(points: String, country: String, language: String) {
        // For example, country "de" and language "en" give "app.de.en.coupons".
        trackingManager.trackPoints("app.$country.$language.coupons", points)
    }

    /**
     * Tracks the Account Overview view
     * - Screen label: membership if logged in, login otherwise
     * - Member status: not set // non-member // member
     */
    fun trackAccountOverview(membershipAccepted: Boolean, membershipId: String?, isLoggedIn: Boolean, country: String, language: String) {
        // membershipAccepted only counts when logged in, so a logged-out user is always "not set".
        val memberStatus = if (isLoggedIn) {
            if (membershipAccepted) "member" else "non-member"
        } else {
            "not set"
        }

        // The membership id becomes null when logged out, even if one was passed in.
        val membership = membershipId.takeIf { isLoggedIn }

        // The label uses the same country and language pattern, for example "app.de.en.login" when
        // logged out.
        val screenLabel = if (isLoggedIn) "app.$country.$language.membership" else "app.$country.$language.login"
        trackingManager.trackMemberStatus("AccountOverview", memberStatus, membership, screenLabel)
    }

    fun trackRegistration() {
        trackingManager.trackOverlayOpen()
    }

    /**
     * Tracks app login state
     */
    fun trackLoginState(isLoggedIn: Boolean) {
        trackingManager.trackLoginState(isLoggedIn)
    }

    fun trackSessionEnd() {
        trackingManager.trackExit()
    }
}

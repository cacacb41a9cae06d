/*
 * Account tracker that forwards login, logout, password reset and flush requests to a
 * TrackingManager. The manager must be set through initialize first; before that, any call throws
 * UninitializedPropertyAccessException because the field is lateinit.
 */
package app.tracking5

import tracking.PageSiteGroup
import tracking.PageType
import tracking.TrackingManager

class AccountTracker {

    private lateinit var trackingManager: TrackingManager

    fun initialize(trackingManager: TrackingManager) {
        this.trackingManager = trackingManager
    }

    /**
     * Tracks a login event with the customer's membership data
     */
    fun trackLogin(customerNumber: String, customerEmailEncoded: String, membershipId: String, membershipTermsAccepted: Boolean, newsletterSubscriber: Boolean) {
        // Login is reported as a membership event labelled "Account" in the Login site group.
        trackingManager.trackMembership("Account", customerNumber, customerEmailEncoded, membershipId, membershipTermsAccepted, newsletterSubscriber, PageSiteGroup.Login)
    }

    fun trackLogout() {
        trackingManager.trackLayoutReady()
        trackingManager.trackMenuOpen()
    }

    fun trackPasswordReset() {
        trackingManager.trackPageLoad(PageType.ACCOUNT_PASSWORD_RESET)
    }

    fun flushEvents() {
        trackingManager.trackUpdate()
    }

    companion object
}

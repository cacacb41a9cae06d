/*
 * Holds one session snapshot in which every field has a default, so SessionData() has blank
 * strings, zero counts and false flags. Login status is not stored; it is derived from firstName,
 * and customerId is exposed through that check.
 */
package com.priritra.landevia.core.session.model

data class SessionData(
    val appVersionExpired: Boolean = false,
    val minOrderValueReached: Boolean = false,
    val basketCount: Int = 0,
    val wishlistCount: Int = 0,
    val isNewsletterSubscribed: Boolean = false,
    val sessionId: String = "",
    val locationId: String = "",
    val firstName: String = "",
    val email: String = "",
    val customerId: String = "",
    val customerNumber: String = "",
    val customerEmailEncoded: String = "",
    val membershipId: String = "",
    val membershipTermsAccepted: Boolean = false,
    val showMembershipTerms: Boolean = false,
    val membershipTermsStatus: MembershipTermsStatus = MembershipTermsStatus.UNKNOWN,
    val newsletterSubscriptionStatus: NewsletterSubscriptionStatus? = null,
    val birthDate: String? = null,
) {

    /**
     * True only when firstName has a non-whitespace character, so a session with a customerId but
     * a blank name counts as not logged in.
     */
    val isLoggedIn: Boolean
        get() = firstName.isNotBlank()

    /**
     * Gives customerId only when isLoggedIn holds, otherwise null; when logged in, customerId is
     * returned as it is, even if empty.
     */
    val loggedCustomerId: String?
        get() = if (isLoggedIn) {
            customerId
        } else {
            null
        }
}

/*
 * Holds one immutable snapshot of the session: login state, basket and wishlist counts, customer
 * identity, and membership and newsletter status, all in one data class.
 */
package com.priritra.landevia.core.session.model

/**
 * Only loginState, isNewsletterSubscribed, sessionId and locationId must be passed. Every other
 * field has a default, and the nullable membership flags start as false or UNKNOWN rather than
 * null.
 */
data class SessionDataModel(
    val loginState: LoginState,
    val appVersionExpired: Boolean = false,
    val minOrderValueReached: Boolean = false,
    val basketCount: Int = 0,
    val wishlistCount: Int = 0,
    val isNewsletterSubscribed: Boolean,
    val sessionId: String,
    val locationId: String,
    val firstName: String? = null,
    val email: String? = null,
    val customerId: String? = null,
    val membershipId: String? = null,
    val membershipTermsAccepted: Boolean? = false,
    val showMembershipTerms: Boolean? = false,
    val membershipTermsStatus: MembershipTermsStatus? = MembershipTermsStatus.UNKNOWN,
    val customerEmailEncoded: String? = null,
    val newsletterSubscriptionStatus: NewsletterSubscriptionStatus? = null,
    val customerNumber: String? = null,
    val birthDate: String? = null
)

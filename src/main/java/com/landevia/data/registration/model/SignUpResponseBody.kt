/*
 * Sign-up result in which every constructor parameter has a default, so it can be built with no
 * arguments.
 */
package com.landevia.data.registration.model

/**
 * Unlike the nullable fields, email defaults to an empty string, and errors is nullable but
 * defaults to an empty map.
 */
data class SignUpResponseBody(
    val customerNumber: String? = null,
    val customerId: String? = null,
    val membershipId: String? = null,
    val membershipTermsAccepted: MembershipTermsAcceptedStatus? = null,
    val newsletterSubscriptionStatus: String? = null,
    val email: String = "",
    val firstName: String? = null,
    val sessionId: String? = null,
    val loginState: String? = null,
    val customerEmailEncoded: String? = null,
    val errors: Map<String, String>? = emptyMap()
)

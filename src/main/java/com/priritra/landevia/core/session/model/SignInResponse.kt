/*
 * Holds a customer's sign-in details as non-null fields that all default to false or an empty
 * string, so an instance can be built with no arguments.
 */
package com.priritra.landevia.core.session.model

data class SignInResponse(
    val success: Boolean = false,
    val customerNumber: String = "",
    val customerId: String = "",
    val birthDate: String = "",
    val membershipId: String = "",
    val membershipTermsAccepted: Boolean = false,
    val isNewsletterSubscribed: Boolean = false,
    val email: String = "",
    val name: String = "",
    val sessionId: String = "",
    val loginState: String = "",
    val customerEmailEncoded: String = ""
)

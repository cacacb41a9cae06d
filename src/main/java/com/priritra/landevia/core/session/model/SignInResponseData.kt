/*
 * Carries a sign-in result in which every field except isSuccessful has a default, so isSuccessful
 * must always be passed; the string fields default to null.
 */
package com.priritra.landevia.core.session.model

/**
 * errors may be set to null, but its default is a list with one empty map, so an instance built
 * without errors holds one entry with no keys.
 */
data class SignInResponseData(
    val customerId: String? = null,
    val customerNumber: String? = null,
    val isSuccessful: Boolean,
    val errors: List<Map<String, String>>?=listOf(emptyMap()),
    val birthDate: String? = null,
    val membershipId: String? = null,
    val membershipTermsAccepted: Boolean = false,
    val isNewsletterSubscribed: Boolean = false,
    val email: String? = null,
    val name: String? = null,
    val sessionId: String? = null,
    val loginState: String? = null,
    val customerEmailEncoded: String? = null
)

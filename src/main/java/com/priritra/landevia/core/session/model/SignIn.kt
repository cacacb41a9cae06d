/*
 * Converts sign-in response data into a SignInResponse, turning null strings into empty ones.
 */
package com.priritra.landevia.core.session.model

/**
 * Arguments are positional, so their order must match SignInResponse's constructor.
 */
fun SignInResponseData.toSignInResponse() = SignInResponse(
    isSuccessful,
    customerNumber.orEmpty(),
    customerId.orEmpty(),
    birthDate.orEmpty(),
    membershipId.orEmpty(),
    membershipTermsAccepted,
    isNewsletterSubscribed,
    email.orEmpty(),
    name.orEmpty(),
    sessionId.orEmpty(),
    loginState.orEmpty(),
    customerEmailEncoded.orEmpty()
)

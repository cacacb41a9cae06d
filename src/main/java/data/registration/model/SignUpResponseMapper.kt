/*
 * Maps the sign-up response body onto SignUpData, replacing null strings with empty ones; email,
 * firstName, sessionId, loginState and errors pass through unchanged.
 */
package data.registration.model

import com.landevia.data.registration.model.MembershipTermsAcceptedStatus
import com.landevia.data.registration.model.SignUpResponseBody

fun SignUpResponseBody.toSignUpData() = SignUpData(
    customerNumber = customerNumber ?: "",
    customerId = customerId ?: "",
    membershipId = membershipId ?: "",
    membershipTermsAccepted = membershipTermsAccepted == MembershipTermsAcceptedStatus.YES,
    newsletterSubscriptionStatus = newsletterSubscriptionStatus ?: "",
    email = email,
    firstName = firstName,
    sessionId = sessionId,
    loginState = loginState,
    customerEmailEncoded = customerEmailEncoded ?: "",
    errors = errors
)

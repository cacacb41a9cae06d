/*
 * Sign-up result as the app uses it; most strings default to empty rather than null, while
 * firstName, sessionId, loginState and errors may still be null.
 */
package data.registration.model

data class SignUpData(
    val customerNumber: String = "",
    val customerId: String = "",
    val membershipId: String = "",
    val membershipTermsAccepted: Boolean = false,
    val newsletterSubscriptionStatus: String = "",
    val email: String = "",
    val firstName: String? = null,
    val sessionId: String? = null,
    val loginState: String? = null,
    val customerEmailEncoded: String = "",
    val errors: Map<String, String>? = emptyMap()
)

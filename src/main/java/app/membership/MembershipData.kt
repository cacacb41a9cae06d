/*
 * Holds a member's first name, membership id and terms-acceptance flag.
 */
package app.membership

data class MembershipData(
    val firstName: String,
    val membershipId: String,
    val membershipTermsAccepted: Boolean
)

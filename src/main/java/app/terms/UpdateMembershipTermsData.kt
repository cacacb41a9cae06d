/*
 * Wraps whether updated membership terms were accepted, and toString labels it
 * "UpdateMembershipTerms".
 */
package app.terms

data class UpdateMembershipTermsData(
    val updateMembershipTermsAccepted: Boolean
) {
    override fun toString(): String =
        "UpdateMembershipTerms(updateMembershipTermsAccepted=$updateMembershipTermsAccepted)"
}

/*
 * Supplies the current MembershipData synchronously, without suspension or a Result wrapper.
 */
package app.membership

interface MembershipDataSource {
    fun getMembershipData(): MembershipData
}

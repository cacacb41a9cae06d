package session2

import app.membership.MembershipData
import app.membership.MembershipDataSource

/**
 * The member stored on the device, for screens that must work offline (the offline membership
 * card); no member gives empty data.
 */
class SessionRepositoryDelegate(private val sessionRepository: SessionRepository) : MembershipDataSource {
    override fun getMembershipData(): MembershipData =
        sessionRepository.getStoredUser() ?: MembershipData(firstName = "", membershipId = "", membershipTermsAccepted = false)
}

package data.registration.model

import com.landevia.data.registration.model.MembershipTermsAcceptedStatus
import com.landevia.data.registration.model.SignUpResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test

/** A sign-up's answer: the membership terms count as accepted only when the backend says so. */
class SignUpResponseMapperTest {

    @Test
    fun onlyAcceptedTermsMapToAccepted() {
        val accepted = MembershipTermsAcceptedStatus.values().associateWith { SignUpResponseBody(membershipTermsAccepted = it).toSignUpData().membershipTermsAccepted }

        assertEquals(mapOf(MembershipTermsAcceptedStatus.UNKNOWN to false, MembershipTermsAcceptedStatus.YES to true, MembershipTermsAcceptedStatus.NO to false), accepted)
    }
}

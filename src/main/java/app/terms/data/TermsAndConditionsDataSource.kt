/*
 * Suspending contract for reading the terms and conditions and for recording whether the
 * membership terms were accepted.
 */
package app.terms.data

import com.landevia.data.terms.and.conditions.model.TermsAndConditionsDataModel
import com.landevia.data.terms.and.conditions.model.UpdateMembershipTermsDataModel

interface TermsAndConditionsDataSource {
    suspend fun updateMembershipTerms(termsAccepted: Boolean): UpdateMembershipTermsDataModel
    suspend fun getTermsAndConditions(): TermsAndConditionsDataModel
}

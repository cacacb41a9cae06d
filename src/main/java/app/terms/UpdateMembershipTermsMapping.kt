/*
 * Maps the data-layer UpdateMembershipTermsDataModel to UpdateMembershipTermsData by copying its
 * single acceptance flag.
 */
package app.terms

import com.landevia.data.terms.and.conditions.model.UpdateMembershipTermsDataModel

fun UpdateMembershipTermsDataModel.toUpdateMembershipTerms(): UpdateMembershipTermsData {
    return UpdateMembershipTermsData(
        updateMembershipTermsAccepted = updateMembershipTermsAccepted
    )
}

/*
 * Holds the accepted flag read from a membership terms update response.
 */
package com.landevia.data.terms.and.conditions.model

data class UpdateMembershipTermsDataModel(
    val updateMembershipTermsAccepted: Boolean,
)

/*
 * Request body with a single flag telling whether the terms were accepted.
 */
package com.landevia.data.terms.and.conditions.model

data class UpdateMembershipTermsRequestBody(
    val termsAccepted: Boolean,
)

/*
 * Reads the boolean data.updateMembershipTermsAccepted from an update response and wraps it in
 * UpdateMembershipTermsDataModel.
 */
package com.landevia.data.terms.and.conditions.model.mapper

import com.landevia.data.terms.and.conditions.model.UpdateMembershipTermsDataModel
import com.google.gson.Gson
import com.google.gson.JsonObject

fun mapToUpdateMembershipTermsJsonMapper(
    gson: Gson,
    response: JsonObject
): UpdateMembershipTermsDataModel {

    val dataObject = response.getAsJsonObject("data")

    // If the field is missing, get returns null, so the read throws instead of defaulting to
    // false.
    val updateMembershipTermsAccepted = dataObject.get("updateMembershipTermsAccepted").asBoolean

    return UpdateMembershipTermsDataModel(
        updateMembershipTermsAccepted = updateMembershipTermsAccepted
    )
}

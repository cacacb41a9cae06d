/*
 * Converts between the data-layer CookieConsentModel and the settings row item. Both directions
 * copy the same seven fields in the same positional order.
 */
package com.priritra.landevia.domain.models.cookieconsent

import com.landevia.core.tracking.data.models.CookieConsentModel
import javax.inject.Inject

class CookieConsentViewModelMapper @Inject constructor() {

    fun mapFromData(data: CookieConsentModel) = CookieConsentSettingViewModel(
        data.id,
        data.title,
        data.description,
        data.isCookieSet,
        data.isMandatory,
        data.isTracking,
        data.isMarketing)

    /**
     * Reads isCookieSet as the switch last left it, so the user's selection is what reaches the
     * data model.
     */
    fun mapToData(data: CookieConsentSettingViewModel) = CookieConsentModel(
        data.id,
        data.title,
        data.description,
        data.isCookieSet,
        data.isMandatory,
        data.isTracking,
        data.isMarketing)
}

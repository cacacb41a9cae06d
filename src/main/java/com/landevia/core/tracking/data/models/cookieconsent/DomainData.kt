/*
 * Nullable consent-screen texts plus the consent groups; Groups defaults to an empty list, so it
 * is never null unless reassigned.
 */
package com.landevia.core.tracking.data.models.cookieconsent

class DomainData {
    var MainInfoText: String? = null
    var MainText: String? = null
    var CookieSettingButtonText: String? = null
    var AlertNoticeText: String? = null
    var AlertAllowCookiesText: String? = null
    var PreferenceCenterConfirmText: String? = null
    var AlwaysActiveText: String? = null
    var Groups: List<Groups> = emptyList()
}

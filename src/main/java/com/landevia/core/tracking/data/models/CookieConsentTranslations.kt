/*
 * Mutable holder of consent-screen texts; every field starts null and is set one by one after
 * construction.
 */
package com.landevia.core.tracking.data.models

class CookieConsentTranslations {
    var title: String? = null
    var explanationText: String? = null
    var acceptAllText: String? = null
    var acceptSelectedText: String? = null
    var alwaysActiveText: String? = null
    var cookieSettingButtonText: String? = null
    var overviewInfoText: String? = null
}

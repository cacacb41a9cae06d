/*
 * Holds the translated strings for the cookie consent screens; every field stays null until a
 * caller assigns it.
 */
package com.priritra.landevia.domain.models.cookieconsent

class CookieConsentTranslationsViewModel {
    var title: String? = null
    var explanationText: String? = null
    var overviewInfoText: String? = null
    var acceptAllText: String? = null
    var cookieSettingButtonText: String? = null
    var alwaysActiveText: String? = null
    var acceptSelectedText: String? = null
}

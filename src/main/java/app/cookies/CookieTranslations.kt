package app.cookies

/**
 * The texts of the consent sheets; a text that is null leaves its part of the sheet out.
 */
data class CookieTranslations(
    val title: String? = null,
    val message: String? = null,
    val explanation: String? = null,
    val allowAllButtonText: String? = null,
    val allowSelectionButtonText: String? = null,
    val mandatoryLabel: String? = null,
    val settingsButtonText: String? = null,
)

typealias CookieConsentTranslations = CookieTranslations

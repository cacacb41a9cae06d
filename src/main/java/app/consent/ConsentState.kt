/*
 * Closed set of three consent steps, each a data-less singleton.
 */
package app.consent

sealed class ConsentState {
    data object CookieConsent : ConsentState()
    data object NotificationConsent : ConsentState()
    data object CountryLanguage : ConsentState()
}

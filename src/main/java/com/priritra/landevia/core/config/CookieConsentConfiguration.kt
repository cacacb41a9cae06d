/*
 * Holds cookie consent domain settings, and both fields fall back to defaults when omitted.
 */
package com.priritra.landevia.core.config

data class CookieConsentConfiguration(
    val domain_url: String = "cdn.cookielaw.org",
    val domain_id: String = "YOUR_COOKIE_CONSENT_DOMAIN_ID"
)

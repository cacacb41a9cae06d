/*
 * Carries two cookie-consent settings, with defaults used when none are supplied.
 */
package com.priritra.landevia.core.remote.config

data class CookieConsentConfiguration(val domain_url: String = "cdn.cookielaw.org", val domain_id: String = "YOUR_COOKIE_CONSENT_DOMAIN_ID")

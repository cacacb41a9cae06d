/*
 * Immutable record for one cookie-consent category, with nullable texts and four flags.
 */
package com.landevia.core.tracking.data.models

data class CookieConsentModel(
    val id: String?,
    val title: String?,
    val description: String?,
    val isCookieSet: Boolean,
    val isMandatory: Boolean,
    val isTracking: Boolean,
    val isMarketing: Boolean
)

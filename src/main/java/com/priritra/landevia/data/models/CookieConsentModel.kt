/*
 * Groups a consent entry's nullable id, title and description with two required flags: set and
 * mandatory.
 */
package com.priritra.landevia.data.models

data class CookieConsentModel(
    val id: String?,
    val title: String?,
    val description: String?,
    val isCookieSet: Boolean,
    val isMandatory: Boolean
)

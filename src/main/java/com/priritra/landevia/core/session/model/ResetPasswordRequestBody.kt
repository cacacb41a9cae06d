/*
 * Carries country code, language code and email as three plain strings.
 */
package com.priritra.landevia.core.session.model

data class ResetPasswordRequestBody(
    val countryIsoCode: String,
    val languageIsoCode: String,
    val email: String,
)

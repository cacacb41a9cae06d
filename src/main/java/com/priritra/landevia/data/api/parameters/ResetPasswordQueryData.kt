/*
 * Bundles country and language ISO codes with an email as password-reset parameters.
 */
package com.priritra.landevia.data.api.parameters

data class ResetPasswordQueryData(
    val countryIsoCode: String,
    val languageIsoCode: String,
    val email: String
)

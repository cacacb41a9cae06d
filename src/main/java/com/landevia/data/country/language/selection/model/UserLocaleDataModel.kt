package com.landevia.data.country.language.selection.model

import java.io.Serializable

/**
 * The user's chosen country and language ISO codes.
 */
data class UserLocaleDataModel(
    val countryIsoCode: String? = null,
    val languageIsoCode: String? = null
) : Serializable

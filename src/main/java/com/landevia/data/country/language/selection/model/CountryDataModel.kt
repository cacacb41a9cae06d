package com.landevia.data.country.language.selection.model

import java.io.Serializable

/**
 * One country together with the languages it supports.
 */
data class CountryDataModel(
    val countryIso: String,
    val countryName: String,
    val isTestCountry: Boolean = false,
    val supportedLanguages: List<LanguageDataModel>,
    val displayIso: String? = null
) : Serializable

package com.landevia.data.country.language.selection.model

import java.io.Serializable

/**
 * One language available for a given country.
 */
data class LanguageDataModel(
    val languageIso: String,
    val languageName: String
) : Serializable

package com.priritra.landevia.domain.models.intro

import java.io.Serializable

data class Language(
    val languageIso: String,
    val languageName: String
) : Serializable {

    /**
     * Any Language with both fields empty equals INVALID, as data classes compare by value.
     */
    companion object {
        // Empty Language - Use this instead of null
        val INVALID = Language("", "")
    }
}

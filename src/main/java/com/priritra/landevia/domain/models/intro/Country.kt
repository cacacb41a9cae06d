/*
 * Serializable country value with a code, a name and its languages; the flags below are recomputed
 * on every access.
 */
package com.priritra.landevia.domain.models.intro

import java.io.Serializable

data class Country(
    val countryIso: String,
    val countryName: String,
    val supportedLanguages: List<Language>
) : Serializable {

    val isMonolingual
        get() = supportedLanguages.size == 1

    /**
     * INVALID fails this check, since both its code and its language list are empty.
     */
    val isValid
        get() = countryIso.isNotEmpty() && supportedLanguages.isNotEmpty()

    companion object {
        // Empty Country - Use this instead of null
        val INVALID = Country("", "", arrayListOf())
    }
}

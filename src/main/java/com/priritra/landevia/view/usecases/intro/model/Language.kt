/*
 * Serializable language entry with an empty INVALID sentinel.
 */
package com.priritra.landevia.view.usecases.intro.model

import java.io.Serializable

data class Language(val languageIso: String, val languageName : String, val languageId : Int) : Serializable
{
    companion object {
        val INVALID = Language("", "",0)
    }
    // Fixed at construction; only the ISO code is checked, not the id.
    private val valid = languageIso.isNotEmpty()

    fun isValid() = valid
}

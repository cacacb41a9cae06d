/*
 * Serializable country with its supported languages, plus an empty INVALID sentinel.
 */
package com.priritra.landevia.view.usecases.intro.model

import java.io.Serializable

data class Country(val countryIso: String, val countryName : String, val supportedLanguages: ArrayList<Language>, val storeId: Int) : Serializable

{
    companion object {
        val INVALID = Country("", "", arrayListOf(),0)
    }

    // Valid needs both an ISO code and at least one language.
    fun isValid() = countryIso.isNotEmpty() && supportedLanguages.isNotEmpty()
}

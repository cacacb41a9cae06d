/*
 * Serializable country with ISO code, name and its supported languages.
 */
package com.priritra.landevia.data.models.intro

import java.io.Serializable

data class Country(
    val countryIso : String,
    val countryName : String,
    val supportedLanguages : ArrayList<Language>
) : Serializable

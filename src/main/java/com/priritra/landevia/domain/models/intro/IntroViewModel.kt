/*
 * Serializable intro data: the fixed list of all countries, plus a recommended country and
 * language that can be changed and are null by default.
 */
package com.priritra.landevia.domain.models.intro

import java.io.Serializable

data class IntroViewModel(
    val allCountries: List<Country>,
    var recommendedCountry: Country? = null,
    var recommendedLanguage: Language? = null
) : Serializable

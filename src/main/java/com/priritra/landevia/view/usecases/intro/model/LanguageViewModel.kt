/*
 * Serializable wrapper carrying the country list, each country holding its languages.
 */
package com.priritra.landevia.view.usecases.intro.model

import java.io.Serializable

data class LanguageViewModel(val countries: ArrayList<Country>) : Serializable

/*
 * Wraps the country list; every nested type is Serializable too.
 */
package com.priritra.landevia.data.models.intro

import java.io.Serializable

data class SupportedCountriesDataModel(
    val countries : ArrayList<Country>
) : Serializable

/*
 * Pairs a chosen country and language; either may be null.
 */
package app.locale2

import java.io.Serializable

data class CountryLanguageSelection(
    val country: Country? = null,
    val language: Language? = null
): Serializable

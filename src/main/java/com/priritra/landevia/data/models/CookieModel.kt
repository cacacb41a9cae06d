/*
 * Pairs a name with a value, and both default to empty strings.
 */
package com.priritra.landevia.data.models

data class CookieModel(
    val name: String = "",
    val value: String = ""
)

/*
 * Pairs a country and a language string as parameters for utilities requests.
 */
package com.priritra.landevia.data.api.parameters

data class UtilitiesQueryData(
    val country: String,
    val language: String
)

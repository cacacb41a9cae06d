/*
 * Holds a headline's text together with a variant string, both required.
 */
package com.landevia.data.srp.model

data class HeadlineDataModel(
    val text: String,
    val variant: String
)

/*
 * Holds one entry's icon, title and url as required non-null strings.
 */
package com.priritra.landevia.data.models

data class PersonalDataEntry(
    val icon: String,
    val title: String,
    val url: String
)

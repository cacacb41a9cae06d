/*
 * Maps a title to a gender key; matching is exact and case-sensitive.
 */
package com.priritra.landevia.core.remote.config

data class Gender(
        val title: String
) {

    val genderId: String
        get() = when (title) {
            "mrs" -> "womenGender"
            "mr" -> "menGender"
            else -> "otherGender"
        }
}

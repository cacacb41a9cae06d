/*
 * Holds a birth date: day and month as strings, year as an Int.
 */
package com.landevia.data.registration.model

data class BirthDate(
    val day: String,
    val month: String,
    val year: Int
)

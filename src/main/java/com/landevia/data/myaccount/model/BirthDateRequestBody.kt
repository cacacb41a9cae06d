/*
 * Carries a birth date whose day and month are strings while year stays an integer.
 */
package com.landevia.data.myaccount.model

data class BirthDateRequestBody(
    val day: String,
    val month: String,
    val year: Int,
)

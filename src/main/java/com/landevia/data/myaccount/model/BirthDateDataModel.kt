/*
 * Holds a birth date as three integer fields: day, month and year.
 */
package com.landevia.data.myaccount.model

data class BirthDateDataModel(
    val day: Int,
    val month: Int,
    val year: Int,
)

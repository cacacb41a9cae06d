/*
 * Holds a birth date as three private integer parts: day, month and year.
 */
package app.membership2

data class BirthDate2(
    private val day: Int,
    private val month: Int,
    private val year: Int
)

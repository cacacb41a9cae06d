/*
 * Holds a birth date for a request, with day and month as strings but year as an integer.
 */
package app.membership2

data class BirthDateRequest(
    val day: String,
    val month: String,
    val year: Int
)

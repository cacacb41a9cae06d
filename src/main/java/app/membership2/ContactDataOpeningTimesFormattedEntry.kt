/*
 * Holds opening times as display text: a weekday range and a time range.
 */
package app.membership2

data class ContactDataOpeningTimesFormattedEntry(
    val weekdayRange: String,
    val timeRange: String
)

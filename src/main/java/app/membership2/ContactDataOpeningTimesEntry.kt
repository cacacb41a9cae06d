/*
 * Holds one opening-times entry: a weekday number with its start and end times.
 */
package app.membership2

data class ContactDataOpeningTimesEntry(
    val weekday: Int,
    val from: TimeEntry,
    val to: TimeEntry
)

/*
 * Holds contact details: phone number, private feedback URL, optional note, and opening times both
 * as raw entries and as preformatted text.
 */
package app.membership2

data class ContactEntry(
    private val feedbackUrl: String,
    val phoneNumber: String,
    val openingTimes: List<ContactDataOpeningTimesEntry>? = null,
    val openingTimesFormatted: List<ContactDataOpeningTimesFormattedEntry>? = null,
    val note: String? = null
)

/*
 * Converts remote account configuration into ContactEntry values: the configuration's contact
 * details are mapped, their opening times are converted one entry at a time, and each start and
 * end time is copied as hour and minute.
 */
package app.membership2

import com.priritra.landevia.core.remote.config.ContactData
import com.priritra.landevia.core.remote.config.ContactDataOpeningTimes
import com.priritra.landevia.core.remote.config.ContactDataTime
import com.priritra.landevia.core.remote.config.MyAccountConfiguration

private fun ContactDataOpeningTimes.toOpeningTimesEntry() = ContactDataOpeningTimesEntry(
    weekday,
    from.toTimeEntry(),
    to.toTimeEntry()
)

private fun ContactDataTime.toTimeEntry() = TimeEntry(hour, minute)

/**
 * A missing feedback URL, phone number or note becomes an empty string, but a missing
 * opening-times list stays null rather than empty.
 */
fun ContactData.toContactEntry() = ContactEntry(
    feedback_url ?: "",
    phone_number ?: "",
    note = note ?: "",
    openingTimes = opening_times?.map {
        it.toOpeningTimesEntry()
    },
)

fun MyAccountConfiguration.toContactConfig() = ContactConfig(
    contactDetails.toContactEntry()
)

/*
 * Builds a ContactViewModel whose repository and error handler are proxies that answer every call
 * with null, since buildOpeningHours uses neither. It then checks how day entries become pairs of
 * weekday range and time range. The default locale is set to English so the day names are
 * predictable.
 */
package app.injection

import app.error.ErrorHandler
import app.membership2.ContactDataOpeningTimesEntry
import app.membership2.TimeEntry
import java.lang.reflect.Proxy
import java.util.Locale
import myaccount.repository.MyAccountRepository
import myaccount.usecase.GetContactUseCase
import org.junit.Assert.assertEquals
import org.junit.Test

/** The contact screen's opening hours: equal hours are grouped, days that follow each other into ranges (1 is Sunday, 2 Monday). */
class ContactOpeningHoursTest {

    /**
     * A JDK dynamic proxy that implements the interface T and returns null from every method; it
     * only works for interfaces.
     */
    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T

    @Test
    fun equalHoursAreGroupedFromTheFirstToTheLastDay() {
        val locale = Locale.getDefault()
        // The day abbreviations are taken from the default locale, so it is fixed before the view
        // model formats anything.
        Locale.setDefault(Locale.ENGLISH)
        val viewModel = ContactViewModel(GetContactUseCase(unused<MyAccountRepository>()), unused<ErrorHandler>())
        fun day(weekday: Int, from: TimeEntry, to: TimeEntry) = ContactDataOpeningTimesEntry(weekday, from, to)
        val morning = TimeEntry(8, 0)
        val evening = TimeEntry(20, 0)

        val hours = viewModel.buildOpeningHours(
            listOf(day(2, morning, evening), day(3, morning, evening), day(4, TimeEntry(9, 0), TimeEntry(18, 0)), day(5, TimeEntry(9, 0), TimeEntry(18, 0)),
                day(6, morning, evening), day(7, TimeEntry(9, 5), TimeEntry(14, 30)), day(1, TimeEntry(10, 0), TimeEntry(16, 0)))
        )

        // Mon, Tue and Fri share hours but Fri is not next to Tue, so all three are joined with
        // commas. Wed and Thu are consecutive and become the range "Wed - Thu". Sun, numbered 1,
        // still comes last.
        assertEquals(listOf("Mon, Tue, Fri" to "08:00 - 20:00", "Wed - Thu" to "09:00 - 18:00", "Sat" to "09:05 - 14:30", "Sun" to "10:00 - 16:00"), hours.map { it.weekdayRange to it.timeRange })
        // A null list gives an empty result instead of throwing.
        assertEquals(emptyList<Any>(), viewModel.buildOpeningHours(null))
        Locale.setDefault(locale)
    }
}

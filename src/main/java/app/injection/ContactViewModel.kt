package app.injection

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import androidx.lifecycle.viewModelScope
import app.core.Result
import app.membership2.ContactDataOpeningTimesEntry
import app.membership2.ContactDataOpeningTimesFormattedEntry
import app.membership2.ContactConfig
import app.error.ErrorHandler
import myaccount.usecase.GetContactUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import ui.state.ContactState
import java.time.DayOfWeek
import java.time.format.TextStyle
import java.util.Locale

/**
 * ViewModel für die Verwaltung der Kontakt-Daten.
 *
 * Diese ViewModel-Klasse nutzt den [GetContactUseCase], um die Kontaktinformationen abzurufen,
 * und speichert den Zustand in einem [StateFlow]. Der aktuelle Zustand kann in der UI beobachtet werden
 * (Laden, Erfolg, Fehler).
 *
 * @param getContactUseCase Der [GetContactUseCase], der die Kontaktinformationen abruft.
 * @param errorHandler Der [ErrorHandler], der Fehler in eine verständliche Nachricht umwandelt.
 */
@HiltViewModel
class ContactViewModel @Inject constructor(
    private val getContactUseCase: GetContactUseCase, // Use Case zum Abrufen der Kontaktdaten
    private val errorHandler: ErrorHandler // Fehlerbehandlung
) : ViewModel() {

    // MutableStateFlow zum Speichern des aktuellen Zustands
    private val _state = MutableStateFlow<ContactState>(ContactState.Loading)

    // Öffentlicher Zugriff auf den Zustand (nur lesen)
    val state: StateFlow<ContactState> = _state

    /**
     * Die Funktion `fetchContactData()` startet den Abruf der Kontaktinformationen.
     * Sie verwaltet den Zustand basierend auf dem Ergebnis (Erfolg oder Fehler).
     */
    fun fetchContactData() {
        // Setze den Zustand auf "Loading", um anzuzeigen, dass der Datenabruf begonnen hat
        _state.value = ContactState.Loading

        // Starte die Anfrage in einem IO-Thread
        viewModelScope.launch(Dispatchers.IO) {
            // Every call starts its own request, so whichever finishes last sets the state.
            val result = getContactUseCase.execute()

            // Überprüfe das Ergebnis der Anfrage
            when (result) {
                // Falls die Anfrage erfolgreich war
                is Result.Success -> {
                    val contact = result.data.contact
                    val formattedDays = buildOpeningHours(contact.openingTimes)

                    val updatedContact = contact.copy(
                        openingTimesFormatted = formattedDays
                    )

                    // copy keeps all other contact fields and replaces only the formatted opening
                    // times.
                    _state.value = ContactState.Success(ContactConfig(updatedContact))
                }


                // Falls die Anfrage aufgrund eines Fehlers fehlschlug
                is Result.Error -> {
                    val errorMessage = errorHandler.handleError(result.error)
                    _state.value = ContactState.Error(errorMessage)
                }
            }
        }
    }

    // Hilffunktion zum Formatieren der Zeit in hh:mm
    private fun formatTime(hour: Int, minute: Int, locale: Locale): String =
        String.format(locale, "%02d:%02d", hour, minute)


    fun buildOpeningHours(
        openingTimes: List<ContactDataOpeningTimesEntry>?
    ): List<ContactDataOpeningTimesFormattedEntry> {

        // The locale is read once, so times and day names in one result always match.
        val locale: Locale = Locale.getDefault()
        val result = mutableListOf<ContactDataOpeningTimesFormattedEntry>()

        // 1️⃣ Gruppierung nach identischer Zeitspanne
        val groupedByTime = openingTimes
            ?.groupBy { it.from to it.to }

        // groupBy keeps groups in first-occurrence order and days in input order. A null or empty
        // list gives an empty result.
        groupedByTime?.forEach { (timeRange, entries) ->
            val (from, to) = timeRange

            // Hours and minutes are zero-padded, so 9 and 5 become "09:05".
            val startTime = formatTime(from.hour, from.minute, locale)
            val endTime = formatTime(to.hour, to.minute, locale)

            // 2️⃣ Wochentage in kurze Namen umwandeln
            val weekDaysNames = entries.map { entry ->
                // Wochentag der Daten → DayOfWeek (7 wird auf 6, 1 auf 7 abgebildet, sonst (Tag % 7) - 1)
                val dayOfWeek = DayOfWeek.of(
                    if (entry.weekday == 7) 6 else if (entry.weekday == 1) 7 else (entry.weekday % 7) - 1
                )

                // The mapping above gives 2 as MONDAY, 6 as FRIDAY and 7 as SATURDAY. DayOfWeek.of
                // throws for any result outside 1..7. The short name uses the default locale.
                dayOfWeek.getDisplayName(TextStyle.SHORT, locale)
            }

            // 3️⃣ Tag oder Bereich bestimmen
            val dayPart = when (weekDaysNames.size) {
                // Days that follow each other (Saturday, 7, is followed by Sunday, 1) show as a range
                // from the first to the last; others are listed, so Mon, Tue and Fri stay "Mon, Tue, Fri".
                1 -> weekDaysNames[0]
                else -> if (entries.zipWithNext().all { (day, next) -> next.weekday == day.weekday % 7 + 1 })
                    "${weekDaysNames.first()} - ${weekDaysNames.last()}" else weekDaysNames.joinToString(", ")
            }

            val hoursPart = "$startTime - $endTime"

            result += ContactDataOpeningTimesFormattedEntry(
                weekdayRange = dayPart,
                timeRange = hoursPart
            )
        }

        return result
    }

}

/*
 * Shows a birth-date field that opens the platform date dialog, shows the picked date as
 * dd-MM-yyyy text, and passes each accepted date to a callback. DatePickerTextField keeps its own
 * state (the picked date, the shown text and the placeholder) across recompositions. The dialog's
 * OK callback writes that state, and the trailing icon clears it again. formatSelectedDate builds
 * the spoken description of the picked date. ShowDatePickerField is a thin wrapper that renames
 * the parameters and passes them through.
 */
package ui.components.view

import android.app.DatePickerDialog
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.TextStyle
import java.util.Locale
import ui.R
import androidx.compose.ui.text.TextStyle as ComposeTextStyle

@Composable
fun DatePickerTextField(
    label: String,
    supportingText: String = "",
    selectedDateLabel: String,
    onBirthDateValueChange: (LocalDate) -> Unit,
    isError: Boolean = false,
    errorMessage: String = "",
    fontWeight: FontWeight = FontWeight.Normal,
    iconRes: Int = 0,
    onIconClick: () -> Unit = {},
    showIconSpacing: Boolean = true,
    dividerColor: Color = Color.Black,
    dividerThickness: Dp = 1.dp,
) {
    // Read on every recomposition, but the remembered dialog below keeps the value from the
    // composition that built it, for both its starting date and its cutoff.
    val today = LocalDate.now()
    var selectedDate by remember { mutableStateOf(today) }
    // Recomputed only when selectedDate changes, with a zero-padded day and month: the fifth of
    // March shows as 05-03 followed by the four-digit year.
    val displayText by remember { derivedStateOf { DateTimeFormatter.ofPattern("dd-MM-yyyy").format(selectedDate) } }
    // Starts as label and is not re-keyed, so a later change to label shows only after the icon
    // restores it.
    var currentLabel by remember { mutableStateOf(label) }

    val interactionSource = remember { MutableInteractionSource() }
    // An empty string means no date is shown. Every branch below tests this emptiness rather than
    // selectedDate, which always holds a value.
    var birthDate by remember { mutableStateOf("") }

    // The served compose-material-dialogs (0.5.1) no longer runs on this Compose, so the picker is
    // the platform's date dialog: OK reports a date at least 18 years back, the latest it offers.
    val context = LocalContext.current
    // Lets the remembered dialog callback call the latest lambda passed in, not the one captured
    // when the dialog was built.
    val currentOnBirthDateValueChange by rememberUpdatedState(onBirthDateValueChange)
    // Keyed on context so a new context gets a new dialog. Otherwise the same dialog instance is
    // reused across recompositions.
    val dialogState = remember(context) {
        // The platform callback gives a 0-based month, so 1 is added here and subtracted when the
        // starting month is passed in.
        DatePickerDialog(context, { _, year, month, day ->
            val date = LocalDate.of(year, month + 1, day)
            // Keeps only dates on or before the same day 18 years back. With today as day D of
            // year Y, day D of year Y-18 passes and the next day is dropped without any callback.
            if (date != LocalDate.now() && date <= today.minusYears(18)) {
                selectedDate = date
                birthDate = displayText
                currentOnBirthDateValueChange.invoke(selectedDate)
                // Clearing the placeholder leaves birthDate as the only visible text.
                currentLabel = ""
            }
        }, today.year - 18, today.monthValue - 1, today.dayOfMonth).apply {
            setTitle(context.getString(R.string.select_date))
            // The dialog's limit is epoch milliseconds, taken at midnight in the system zone, so
            // the calendar offers no day after the cutoff.
            datePicker.maxDate = today.minusYears(18).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()
        }
    }

    // The whole column opens the dialog. A null indication shows no ripple.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(top = 8.dp)
            .clickable(
                interactionSource = interactionSource,
                indication = null
            ) {
                dialogState.show()
            },
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Shows the placeholder until a date is picked, or after the icon clears it.
            val formattedBirthdate = if (birthDate.isEmpty()) {
                currentLabel
            } else {
                birthDate
            }
            Text(
                text = formattedBirthdate,
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f, fill = false)
                    .padding(
                        start = if (showIconSpacing) 16.dp else 0.dp,
                        top = 8.dp
                    )
                    .semantics {
                        // Set only when a date is present. A polite live region lets a screen
                        // reader announce the new date after the current speech.
                        if (birthDate.isNotEmpty()) {
                            contentDescription = formatSelectedDate(selectedDate, selectedDateLabel)
                            liveRegion = LiveRegionMode.Polite
                        }
                    },
                color = if (birthDate.isEmpty()) Color(0xFF6D6660) else Color.Black,
                fontSize = 16.sp,
                fontWeight = fontWeight
            )
            // Trailing icon - only show when there's input text
            if (birthDate.isNotEmpty() && iconRes != 0) {
                // An iconRes of 0 means no icon, even when a date is shown.
                Icon(
                    painter = painterResource(iconRes),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(start = 16.dp, top = 8.dp, end = 16.dp)
                        .clickable {
                            // Resets the shown text and the placeholder only. selectedDate keeps
                            // the last picked date, and onBirthDateValueChange is not called.
                            birthDate = ""
                            currentLabel = label
                            onIconClick()
                        },
                    tint = Color.Black
                )
            }
        }

        // Horizontal divider line
        Divider(
            color = if (birthDate.isNotEmpty()) dividerColor else Color.Black,
            thickness = if (birthDate.isNotEmpty()) dividerThickness else 1.dp
        )

        // Supporting text or error message
        val selectedText = if (isError) errorMessage else supportingText
        // errorMessage replaces supportingText whenever isError is true, even if errorMessage is
        // empty.
        Text(
            text = selectedText,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp),
            color = if (isError) MaterialTheme.colors.error else Color(0xFF6D6660),
            fontSize = 14.sp,
            fontWeight = FontWeight.Thin
        )
    }
}

/**
 * Uses the device locale's full names and an unpadded day, so an English locale gives the label,
 * then "Friday, March 5, " and the year.
 */
private fun formatSelectedDate(date: LocalDate, selectedDateLabel: String): String {
    val dayOfWeek: DayOfWeek = date.dayOfWeek
    val style = TextStyle.FULL
    return selectedDateLabel + " " + dayOfWeek.getDisplayName(style, Locale.getDefault()) + ", " +
        date.month.getDisplayName(style, Locale.getDefault()) + " " + date.dayOfMonth + ", " + date.year
}

/**
 * A date field that opens the date picker: [placeholderText] until a date is picked,
 * [descriptionText] below it; the icon clears the date and calls [onDatePickerDismiss].
 */
@Composable
fun ShowDatePickerField(
    label: String,
    placeholderText: String,
    descriptionText: String,
    onDateSelected: (LocalDate) -> Unit,
    fontWeight: FontWeight = FontWeight.Normal,
    iconRes: Int = 0,
    onDatePickerDismiss: () -> Unit = {},
) {
    // Maps placeholderText to the shown placeholder, and label to the prefix of the spoken date.
    // Error state, icon spacing and divider styling keep their defaults.
    DatePickerTextField(
        label = placeholderText,
        supportingText = descriptionText,
        selectedDateLabel = label,
        onBirthDateValueChange = onDateSelected,
        fontWeight = fontWeight,
        iconRes = iconRes,
        onIconClick = onDatePickerDismiss,
    )
}

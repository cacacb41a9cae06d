package ui.components.view

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import java.time.LocalDate

/*
 * The registration screens' names for the date field: each hands on to the
 * kit's own composable.
 */

/** The registration's birthday step: a date field that only the picker fills. */
@Composable
fun ShowDatePickerField(
    label: String,
    placeholder: String,
    onDateSelected: (LocalDate?) -> Unit,
    fontWeight: FontWeight,
    trailingIconRes: Int,
    onError: () -> Unit,
    isFieldEditable: Boolean,
    cornerRadius: Dp,
) = ShowDatePickerField(
    label = label,
    placeholderText = placeholder,
    descriptionText = "",
    onDateSelected = onDateSelected,
    fontWeight = fontWeight,
    iconRes = trailingIconRes,
    onDatePickerDismiss = onError,
)

/** The short sign-up's optional birthday. */
@Composable
fun DatePickerTextField(
    title: String,
    label: String,
    hint: String,
    onDateChanged: (LocalDate?) -> Unit,
    textStyle: TextStyle,
    iconRes: Int,
    onClear: () -> Unit,
    readOnly: Boolean,
    color: Color,
) = ShowDatePickerField(
    label = title,
    placeholderText = label,
    descriptionText = hint,
    onDateSelected = onDateChanged,
    fontWeight = textStyle.fontWeight ?: FontWeight.Normal,
    iconRes = iconRes,
    onDatePickerDismiss = onClear,
)

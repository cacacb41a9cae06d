/*
 * Renders the birthdate signup step as a Compose screen with a subtitle, an accessible heading, a
 * read-only date picker field, a Next button and an outlined Skip button, all stacked in one
 * LazyColumn item. The chosen date lives in local remembered state. The picker writes that state
 * and its error callback clears it. Next hands the current value, which may be null, to the
 * caller, while Skip reports only the click.
 */
package app.signup.birthdate

import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.foundation.border
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ui.components.view.DatePickerTextField
import ui.components.view.ShowDatePickerField
import ui.components.view.LoadingButton
import java.time.LocalDate

@Composable
fun RegistrationBirthdateView(
    onSkipClick: () -> Unit,
    onNextClick: (LocalDate?) -> Unit,
    label: String = String()
) {

    // Kept across recompositions only while this composable stays in the composition; it stays
    // null until the picker reports a date, so Next can pass null.
    var selectedDate: LocalDate? by remember { mutableStateOf(null) }

    // Scaffold insets are added to fixed margins, so a 24 dp top inset yields 48 dp of top padding
    // before the first text.
    Scaffold { innerPadding ->
        LazyColumn(
            modifier = Modifier
                .fillMaxHeight(1f)
                .padding(
                    start = innerPadding.calculateStartPadding(LayoutDirection.Ltr) + 16.dp,
                    top = innerPadding.calculateTopPadding() + 24.dp,
                    end = innerPadding.calculateEndPadding(LayoutDirection.Ltr) + 16.dp,
                    bottom = innerPadding.calculateBottomPadding() + 16.dp
                )
        ) {
            // All content sits in a single item, so the list scrolls it as one block rather than
            // composing each element lazily.
            item {
                Text(
                    text = stringResource(id = R.string.reg_birthdate_subtitle),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    lineHeight = 26.sp,
                )
                // The position prefix is only announced by accessibility services, not shown
                val titleDescription = label + stringResource(id = R.string.reg_birthdate_title)
                // Made focusable and marked as a heading so screen readers can land on it; the
                // semantics replace its spoken text with the prefixed description built just
                // above.
                Text(
                    text = stringResource(id = R.string.reg_birthdate_title),
                    modifier = Modifier
                        .focusable()
                        .semantics {
                            contentDescription = titleDescription
                            heading()
                        }
                        .padding(top = 16.dp, bottom = 48.dp),
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Normal,
                    lineHeight = 30.sp,
                )

                // Typing is disabled, so a date only enters state through onDateSelected, and
                // onError resets it to null so a stale earlier date is not submitted with Next.
                ShowDatePickerField(
                    label = stringResource(id = R.string.reg_birthdate_field_label),
                    placeholder = stringResource(id = R.string.reg_birthdate_field_placeholder),
                    onDateSelected = { selectedDate = it },
                    fontWeight = FontWeight.Bold,
                    trailingIconRes = R.drawable.ic_registration,
                    onError = { selectedDate = null },
                    isFieldEditable = false,
                    cornerRadius = 2.dp
                )

                // Loading is fixed off and the button is always enabled, so Next can fire before
                // any date has been chosen.
                LoadingButton(
                    content = { Text(text = stringResource(id = R.string.reg_birthdate_next)) },
                    modifier = Modifier.padding(top = 20.dp, bottom = 12.dp),
                    loading = false,
                    enabled = true,
                    onClick = { onNextClick(selectedDate) }
                )

                SkipButtonWidget(onSkipClick)

            }
        }
    }
}

/**
 * Outlined pill-shaped button: the clip and the border share a 24 dp corner radius, half of the 48
 * dp height, so both ends come out fully round.
 */
@Composable
fun SkipButtonWidget(onSkipClick: () -> Unit) {
    Button(
        onClick = onSkipClick,
        modifier = Modifier
            .fillMaxWidth()
            .height(48.dp)
            .clip(RoundedCornerShape(24.dp))
            .border(
                width = 1.dp,
                color = Color.Black,
                shape = RoundedCornerShape(24.dp)
            )
    ) {
        Text(text = stringResource(id = R.string.reg_birthdate_skip))
    }
}

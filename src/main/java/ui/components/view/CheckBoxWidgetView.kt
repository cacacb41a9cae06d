/*
 * Shows a checkbox at the start of a row and its bold description at the end, spread apart by
 * SpaceBetween. A local state flips on each click and then notifies the caller. Semantics sit on
 * the checkbox alone and the label text is hidden from accessibility.
 */
package ui.components.view

import androidx.compose.foundation.border
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ui.R

/**
 * Accessible checkbox row widget with customizable text size and border brush.
 */
@Composable
fun CheckBoxWidgetView(
    onCheckChange: (Boolean) -> Unit,
    checked: Boolean,
    description: String,
    textSize: Int = 14,
    colors: List<Color>
) {
    // Seeded from checked only on first composition; a later change to checked does not reset it,
    // and the box follows its own clicks.
    val checkboxState = remember { mutableStateOf(checked) }
    // Resolved here because stringResource is composable and cannot be called inside the
    // non-composable semantics block below.
    val enabledText = stringResource(R.string.settings_screen_content_description_enabled)
    val disabledText = stringResource(R.string.settings_screen_content_description_disabled)
    Row(
        modifier = Modifier
            .fillMaxSize()
            .padding(
                start = 16.dp,
                top = 8.dp,
                end = 16.dp,
                bottom = 16.dp
            ),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Local state is written before the callback, so the box redraws with the new value
        // whatever the caller does.
        Checkbox(
            checked = checkboxState.value,
            onCheckedChange = { boolean: Boolean ->
                checkboxState.value = boolean
                onCheckChange.invoke(boolean)
            },
            modifier = Modifier
                .height(24.dp)
                .width(24.dp)
                .focusable()
                .semantics(mergeDescendants = false) {
                    // Reads the local state, so the spoken state follows the latest click rather
                    // than the checked parameter.
                    stateDescription =
                        if (checkboxState.value) {
                            enabledText
                        } else disabledText
                    // Carries the description for screen readers, because the Text below clears
                    // its own semantics so it is not read twice.
                    contentDescription = description
                }
                .border(
                    width = 1.dp,
                    brush = Brush.radialGradient(colors = colors),
                    shape = RoundedCornerShape(4.dp)
                ),
            colors = CheckboxDefaults.colors(
                checkedColor = Color.Black,
                uncheckedColor = Color.Black
            )
        )


        // textSize is read as sp, so the default 14 gives 14.sp, and the 24.sp line height matches
        // the 24dp checkbox.
        Text(
            text = description,
            modifier = Modifier
                .padding(start = 8.dp)
                .clearAndSetSemantics {},
            fontSize = textSize.sp,
            fontWeight = FontWeight.Bold,
            lineHeight = 24.sp
        )
    }
}

/*
 * Shows the selected string in a read-only outlined field; pressing the field opens a modal dialog
 * that lists every item as a radio row. DropDownView owns the expanded flag and the interaction
 * source that sets it. DropDownDialog wraps DialogContent in a Dialog, and DialogContent draws the
 * rows and reports the tapped item. Picking an item closes the dialog and then calls the caller's
 * onClick. The selection is not stored here, so the caller must pass the new value back in as
 * selected.
 */
package ui.components.view

import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import app.ui.theme.colorBackgroundInputEnabled
import app.ui.theme.colorBackgroundPrimary
import app.ui.theme.colorBorderPrimary
import app.ui.theme.selectionDialogShape
import core.ui.theme.textMediumRegular
import core.ui.theme.titleTextStyle

/**
 * If selected is omitted, the default items.first() throws NoSuchElementException when items is
 * empty.
 */
@Composable
internal fun DialogContent(
    title: String?,
    items: List<String>,
    selected: String = items.first(),
    onClick: (String) -> Unit
) {
    // Padding comes before background, so the 20dp vertical gap lies outside the coloured shape.
    // verticalScroll lets a long list scroll inside the dialog.
    Column(
        modifier = Modifier
            .padding(vertical = 20.dp)
            .background(
                color = MaterialTheme.colors.colorBackgroundPrimary,
                shape = MaterialTheme.shapes.selectionDialogShape
            )
            .verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // A null title shows no header. When a title is shown, its semantics are cleared, so
        // screen readers skip it.
        if (title != null) {
            Text(
                text = title,
                modifier = Modifier
                    .clearAndSetSemantics { }
                    .padding(16.dp),
                style = MaterialTheme.typography.titleTextStyle
            )
        }

        // Rows are marked by string equality, so duplicate strings are all shown as selected. For
        // example, items ["a","b","a"] with selected "a" marks the first and third rows.
        items.forEach { item  ->
            DropdownMenuItem(
                onClick = {
                    onClick(item)
                },
                // The whole row is announced as one selectable radio option
                modifier = Modifier
                    .focusable()
                    .clearAndSetSemantics {
                        contentDescription = item
                        role = Role.RadioButton
                        this.selected = item == selected
                    },
            ) {
                // The radio button calls the same callback as its row, so tapping the circle acts
                // like tapping the row. Its semantics are cleared so the row is announced only
                // once.
                RadioButton(
                    selected = item == selected,
                    onClick = { onClick(item) },
                    modifier = Modifier.clearAndSetSemantics { }
                )
                Text(
                    text =  item,
                    modifier = Modifier.clearAndSetSemantics { },
                    style = MaterialTheme.typography.textMediumRegular
                )
            }
        }

        // Adds a 10dp gap below the last row, inside the background.
        Spacer(modifier = Modifier.size(10.dp))

    }
}

@Composable
private fun DropDownDialog(
    title: String?,
    items: List<String>,
    selected: String = items.first(),
    onDismiss:() -> Unit = {},
    onClick: (String) -> Unit
) {

    // Dialog calls onDismiss on a back press or a tap outside the dialog. The default does
    // nothing, so the dialog stays open unless the caller handles dismissal.
    Dialog(onDismissRequest = onDismiss) {
        DialogContent(title, items, selected, onClick)
    }
}

/**
 * Dropdown and android-like dialog component
 *
 * ### Example usage:
 * ```
 * @Composable
 * fun MyComposable() {
 *      DropDownView(
 *              title = "Example title",
 *              items = listOf(
 *                  "item 1",
 *                  "item 2",
 *                  "item 3",
 *              )
 *          )
 * }
 * ```
 *
 * @param [title] dropdown label (appears only on dialog).
 * @param [items] list of items to show on dropdown.
 * @param [selected] current selected item.
 * @param [enabled] enable or disable dropdown.
 * @param [onClick] function called when an item is selected.
 */
@Composable
fun DropDownView(
    modifier: Modifier = Modifier,
    title: String? = null,
    items: List<String>,
    selected: String = items.first(),
    enabled: Boolean = true,
    onClick: (String) -> Unit
) {
    // Remembered so the flag survives recomposition. It only controls whether the dialog is
    // composed.
    var expanded by remember { mutableStateOf(false) }

    // Remembered so the LaunchedEffect key stays the same, and the collector is not restarted on
    // each recomposition.
    val interactionSource = remember { MutableInteractionSource() }

    // The read-only field opens the dialog when it is pressed
    LaunchedEffect(interactionSource) {
        interactionSource.interactions.collect {
            // A tap emits Press and then Release, so reacting only to Release toggles the flag
            // once per completed tap. Cancelled presses are ignored.
            if (it is PressInteraction.Release) {
                expanded = !expanded
            }
        }
    }

    // The caller's modifier sizes this Box, and the field fills its width.
    Box (modifier = modifier) {
        // The field is read-only and ignores edits, so its text always mirrors selected.
        OutlinedTextField(
            value = selected,
            onValueChange = {},
            modifier = Modifier
                .fillMaxWidth()
                .clearAndSetSemantics { },
            enabled = enabled,
            readOnly = true,
            textStyle = MaterialTheme.typography.textMediumRegular,
            trailingIcon = {
                Icon(imageVector = Icons.Filled.ArrowDropDown, contentDescription = null)
            },
            interactionSource = interactionSource,
            colors = TextFieldDefaults.outlinedTextFieldColors(
                backgroundColor = MaterialTheme.colors.colorBackgroundInputEnabled,
                focusedBorderColor = MaterialTheme.colors.colorBorderPrimary,
                unfocusedBorderColor = MaterialTheme.colors.colorBorderPrimary,
            )
        )
        // The dialog stays composed only while expanded is true. Both the dismiss path and the
        // select path reset the flag.
        if (expanded){
            DropDownDialog(
                title = title,
                items = items,
                selected = selected,
                onDismiss = { expanded = false },
                onClick = { item ->
                    expanded = false
                    onClick(item)
                }
            )
        }
    }

}

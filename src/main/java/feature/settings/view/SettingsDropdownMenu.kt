/*
 * Shows a button labelled with the current selection that opens a menu of items; picking one
 * closes the menu and reports that item's first value through onSelect. Open or closed state lives
 * only inside this composable.
 */
package feature.settings.view

import androidx.compose.foundation.layout.Box
import androidx.compose.material.Button
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

@Composable
fun SettingsDropdownMenu(
    items: List<Pair<String, String>>,
    selected: String,
    modifier: Modifier = Modifier,
    onSelect: (String) -> Unit
) {
    // Remember keeps the open flag across recompositions; it starts closed again if the composable
    // leaves composition.
    val expanded = remember { mutableStateOf(false) }
    Box(
        modifier = modifier
    ) {
        Button(onClick = { expanded.value = !expanded.value }) {
            // Selected is shown as given, not looked up in items, so the caller decides whether to
            // pass the key or the label.
            Text(selected)
            Icon(Icons.Filled.ArrowDropDown, null)
        }
        DropdownMenu(
            expanded = expanded.value,
            onDismissRequest = { expanded.value = false }
        ) {
            // Each pair is (value, label): ("dark", "Dark theme") shows "Dark theme" and reports
            // "dark"; an empty list opens a menu with no entries.
            items.forEach { item ->
                DropdownMenuItem(onClick = {
                    expanded.value = false
                    onSelect.invoke(item.first)
                }) {
                    Text(item.second)
                }
            }
        }
    }
}

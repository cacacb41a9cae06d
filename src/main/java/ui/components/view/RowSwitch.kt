/*
 * Renders a white row 72 dp tall with a medium-weight label on the left and a switch on the right.
 * RowSwitch builds the outer Row and leaves its children to RowContent. The switch keeps no state
 * of its own: checked comes from the caller, and each toggle is only reported through
 * onCheckedChange. The caller must therefore feed the new value back in for the switch to move.
 */
package ui.components.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import res.ColorIds

@Composable
fun RowSwitch(
    text: String,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
) {
    Row(
        Modifier
            .height(72.dp)
            .fillMaxWidth()
            .background(color = Color.White),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        // RowContent emits the Text and the Switch straight into this Row. SpaceBetween and
        // vertical centering apply to them just as if they were written inline.
        RowContent(text, checked, onCheckedChange)
    }
}

@Composable
private fun RowContent(
    text: String,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit
) {
    Text(
        text = text,
        modifier = Modifier
            .padding(start = 16.dp),
        fontSize = 16.sp,
        fontWeight = FontWeight.Medium,
        lineHeight = 24.sp,
    )
    // Only the checked thumb, checked track and unchecked thumb colors are set here, so the
    // unchecked track keeps its SwitchDefaults color. The 16 dp end padding mirrors the label's
    // start padding.
    Switch(
        checked = checked,
        onCheckedChange = onCheckedChange,
        modifier = Modifier.padding(end = 16.dp),
        colors = SwitchDefaults.colors(
            checkedThumbColor = Color.Black,
            checkedTrackColor = colorResource(id = ColorIds.switchCheckedTrack),
            uncheckedThumbColor = colorResource(id = ColorIds.switchUncheckedThumb),
        )
    )
}

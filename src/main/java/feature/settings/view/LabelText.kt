package feature.settings.view

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * The small grey label above a settings row, or a note under a debug section.
 */
@Composable
fun LabelText(text: String) {
    Text(text = text, modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 4.dp), color = Color.Gray, fontSize = 14.sp)
}

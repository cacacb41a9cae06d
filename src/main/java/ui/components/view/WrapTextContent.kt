package ui.components.view

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit

/**
 * Text that wraps onto further lines within the width its modifier leaves it.
 */
@Composable
fun WrapTextContent(
    text: String,
    modifier: Modifier = Modifier,
    fontSize: TextUnit = TextUnit.Unspecified,
    fontWeight: FontWeight? = null,
) {
    Text(text = text, modifier = modifier, fontSize = fontSize, fontWeight = fontWeight, softWrap = true)
}

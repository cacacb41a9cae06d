/*
 * Two centred, full-width texts meant to be stacked. The heading uses the theme's h6 but forces
 * bold on top of it. The description uses body1 and has an 8dp top margin that separates it from
 * the heading.
 */
package feature.myaccount.widgets

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

/** The success screen's heading. */
@Composable
fun HeaderUiWidget(text: String) {
    // fontWeight overrides the weight of the h6 style, so the heading is bold whatever weight the
    // theme gives h6.
    Text(text = text, style = MaterialTheme.typography.h6, fontWeight = FontWeight.Bold, textAlign = TextAlign.Center, modifier = Modifier.fillMaxWidth())
}

/** The text under the success screen's heading. */
@Composable
fun HeaderDescriptionUiWidget(text: String) {
    Text(text = text, style = MaterialTheme.typography.body1, textAlign = TextAlign.Center, modifier = Modifier.fillMaxWidth().padding(top = 8.dp))
}

/*
 * Draws a tappable settings row: a label on top, and below it the button text in bold with a
 * trailing icon. The whole column forwards taps to onClick, so the label and the value area share
 * one tap target.
 */
package feature.settings.view

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.settings3.SettingsIcons
import ui.components.view.WrapTextContent

@Composable
fun RowButton(
    labelText: String,
    buttonText: String,
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    // Clickable is chained onto the caller's modifier, so any size or padding the caller sets also
    // widens or narrows the tap area.
    Column(
        modifier = modifier.clickable { onClick.invoke() }
    ) {
        LabelText(labelText)
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = 16.dp,
                    top = 0.dp,
                    end = 16.dp,
                    bottom = 16.dp
                ),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f, false) lets long text shrink and wrap to leave room for the icon without
            // forcing short text to fill the row, so the icon stays right after it.
            WrapTextContent(
                text = buttonText,
                modifier = Modifier
                    .weight(1f, false)
                    .padding(
                        start = 0.dp,
                        top = 0.dp,
                        end = 10.dp,
                        bottom = 0.dp
                    ),
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold,
            )
            // A null description makes accessibility services skip the icon, leaving the texts to
            // describe the row.
            Icon(
                painter = painterResource(id = SettingsIcons.rowIcon),
                contentDescription = null
            )
        }
    }
}

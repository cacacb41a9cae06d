/*
 * Draws a fixed-size outlined button that stacks an icon above a centred label, with colours and
 * shape taken from theme extensions. The caller supplies the click handler and two resource IDs,
 * and any modifier it passes is chained ahead of the fixed size.
 */
package app.search8

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.theme.boxButtonShape
import app.ui.theme.colorBorderSecondary
import app.ui.theme.colorIconPrimary
import app.ui.theme.colorTextPrimary
import core.ui.theme.textSmallSemilight

@Composable
fun BoxButton(
    onClick: () -> Unit,
    @StringRes label: Int,
    @DrawableRes icon: Int,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier comes first in the chain, followed by the fixed 90 by 160 dp size.
    OutlinedButton(
        onClick = onClick,
        modifier = modifier
            .width(90.dp)
            .height(160.dp),
        shape = MaterialTheme.shapes.boxButtonShape,
        colors = ButtonDefaults.outlinedButtonColors(contentColor = MaterialTheme.colors.colorBorderSecondary),
        border = BorderStroke(1.dp, MaterialTheme.colors.colorBorderSecondary),
    ) {
        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // A null contentDescription keeps accessibility services from announcing the icon, so
            // the label text below it carries the meaning.
            Image(
                painter = painterResource(icon),
                contentDescription = null,
                modifier = Modifier
                    .width(32.dp)
                    .height(32.dp)
                    .padding(bottom = 12.dp),
                colorFilter = ColorFilter.tint(MaterialTheme.colors.colorIconPrimary),
            )
            // Centre alignment only matters when the label wraps within the 90 dp button.
            Text(
                text = stringResource(label),
                textAlign = TextAlign.Center,
                color = MaterialTheme.colors.colorTextPrimary,
                style = MaterialTheme.typography.textSmallSemilight,
            )
        }
    }
}

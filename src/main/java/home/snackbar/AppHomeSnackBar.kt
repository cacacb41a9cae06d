/*
 * Shows a one-off success notification: a LaunchedEffect drives the snackbar host state and
 * reports a dismissal, while showSwipeableSnackbar gets the success colour, onDismiss and a row
 * holding the message and a close icon. onDismiss is the single callback used by the dismissed
 * result, by showSwipeableSnackbar and by the close icon's click.
 */
package home.snackbar

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.SnackbarResult
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.home.R
import ui.components.view.showSwipeableSnackbar
import app.ui.theme.colorBackgroundSnackbarSuccess
import app.ui.theme.colorTextPrimaryInverted
import core.ui.theme.textSmallSemilight

@Composable
fun AppHomeSnackBar(
    snackbarHostState: SnackbarHostState = remember { SnackbarHostState() },
    data: NotificationData,
    onDismiss: () -> Unit
) {
    // Keyed on Unit, the effect starts once when the composable enters composition and is
    // cancelled when it leaves; recomposition does not restart it.
    LaunchedEffect(Unit) {
        // showSnackbar suspends until the snackbar is dismissed or its action is performed; only a
        // Dismissed result goes on to call onDismiss.
        snackbarHostState.showSnackbar("")
            .takeIf { it == SnackbarResult.Dismissed }
            ?.run {
            onDismiss()
        }
    }
    snackbarHostState.showSwipeableSnackbar(
        backgroundColor = MaterialTheme.colors.colorBackgroundSnackbarSuccess,
        onDismiss = onDismiss
    ) {
        AppHomeSnackBarView(data.text, onDismiss)
    }
}

@Composable
private fun AppHomeSnackBarView(text: String, onClick: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(MaterialTheme.colors.colorBackgroundSnackbarSuccess),
        horizontalArrangement = Arrangement.spacedBy(16.dp, Alignment.Start),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the text the width left after the 16dp icon and 16dp gap, so long
        // messages wrap instead of pushing the icon off the row.
        Text(
            text = text,
            modifier = Modifier.weight(1f),
            color = MaterialTheme.colors.colorTextPrimaryInverted,
            textAlign = TextAlign.Start,
            style = MaterialTheme.typography.textSmallSemilight,
        )
        Icon(
            painter = painterResource(R.drawable.close),
            contentDescription = "Close",
            modifier = Modifier
                .width(16.dp)
                .height(16.dp)
                .clickable { onClick() },
            tint = MaterialTheme.colors.colorTextPrimaryInverted
        )
    }
}

/*
 * Holds two composable lambdas for the login screen. One shows a centered, full-width message
 * taken from string resources, and the other shows an image whose content description comes from
 * resources. Both read resources when composed, so they can only be invoked inside a composition.
 */
package app.login.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.disabled
import androidx.compose.ui.text.style.TextAlign
import myaccount.R

object LoginComposables {
    val fieldContentLambda = @Composable {
        val disabledMessage = stringResource(id = R.string.login_disabled_message)

        // Focusable plus cleared semantics let accessibility focus reach the text, where it is
        // announced only as the message and reported as disabled.
        Text(
            text = disabledMessage,
            modifier = Modifier
                .fillMaxWidth()
                .focusable()
                .clearAndSetSemantics {
                    contentDescription = disabledMessage
                    disabled()
                },
            textAlign = TextAlign.Center
        )
    }

    val iconContentLambda = @Composable {
        Image(
            painter = painterResource(id = R.drawable.login_image),
            contentDescription = stringResource(id = R.string.login_image_description)
        )
    }
}

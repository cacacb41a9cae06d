/*
 * Defines two stored composable lambdas that together draw a full-width, focusable ButtonView
 * whose only content is a 30 dp progress spinner tinted with the theme's primary-enabled button
 * text color.
 */
package app.onboarding.cookieconsent

import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ui.components.view.ButtonView
import app.ui.theme.colorTextButtonPrimaryEnabled

internal object CookieConsentComposables {

    /**
     * The Column fills the available height and centers its children vertically, so the spinner
     * sits at mid-height inside the button while staying aligned to the start edge.
     */
    internal val lambda1: @Composable () -> Unit = @Composable {
        Column(
            Modifier.fillMaxHeight(),
            Arrangement.Center,
            Alignment.Start
        ) {
            CircularProgressIndicator(
                Modifier.size(30.dp),
                MaterialTheme.colorScheme.colorTextButtonPrimaryEnabled
            )
        }
    }


    /**
     * Passes lambda1 as the button content, so the button shows the spinner and no text label.
     */
    internal val lambda2: @Composable () -> Unit = @Composable {
        ButtonView(
            Modifier.fillMaxWidth().focusable(),
            onClick = {},
            content = lambda1
        )
    }

}

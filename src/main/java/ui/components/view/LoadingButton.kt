/*
 * Draws the primary button at full width and 48 dp high, using the theme's button shape and
 * colours. While loading, a spinner replaces the content. Loading and enabled work independently:
 * a loading button keeps its enabled look but ignores taps, and a disabled one gets the theme's
 * disabled background.
 */
package ui.components.view

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.theme.buttonShape
import app.ui.theme.colorBackgroundButtonPrimaryDisabled
import app.ui.theme.colorBackgroundButtonPrimaryEnabled
import app.ui.theme.colorTextButtonPrimaryEnabled

/**
 * The primary button. While [loading], a spinner takes the place of the content and taps are
 * ignored.
 */
@Composable
fun LoadingButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    loading: Boolean = false,
    content: @Composable () -> Unit,
) {
    // Loading is checked inside the click lambda rather than passed to enabled. The button
    // therefore keeps its enabled colours while loading and simply drops the tap.
    Button(
        onClick = { if (!loading) onClick() },
        modifier = modifier
            .fillMaxWidth()
            .height(48.dp),
        enabled = enabled,
        shape = MaterialTheme.shapes.buttonShape,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = MaterialTheme.colors.colorBackgroundButtonPrimaryEnabled,
            contentColor = MaterialTheme.colors.colorTextButtonPrimaryEnabled,
            disabledBackgroundColor = MaterialTheme.colors.colorBackgroundButtonPrimaryDisabled,
        ),
    ) {
        if (loading) {
            // Drawn in the content colour at 24 dp with a 2 dp stroke, so it fits inside the 48 dp
            // button against the enabled background.
            CircularProgressIndicator(
                modifier = Modifier.size(24.dp),
                color = MaterialTheme.colors.colorTextButtonPrimaryEnabled,
                strokeWidth = 2.dp,
            )
        } else {
            content()
        }
    }
}

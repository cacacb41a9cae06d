package app.ui.theme

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import core.ui.theme.LandeviaTypography

/**
 * Applies the Thread UI colors, typography and shapes to [content].
 */
@Composable
fun ThreadUiTheme(content: @Composable () -> Unit) {
    // Read inside composition so the dark-theme check runs here.
    val colors = ThreadUIColors
    val typography = LandeviaTypography
    // Passes Material's default Shapes.
    val shapes = defaultDialogStyle
    MaterialTheme(
        colors = colors,
        typography = typography,
        shapes = shapes,
        content = content,
    )
}

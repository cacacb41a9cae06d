/*
 * Wraps composable content in a MaterialTheme built from a dark color set and the shared
 * typography.
 */
package app.theme

import androidx.compose.material.Colors
import androidx.compose.material.MaterialTheme
import androidx.compose.material.darkColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import core.ui.theme.LandeviaTypography

/**
 * Primary is white with black content and secondary the reverse, errors use colorPrimary, and any
 * color not named keeps the darkColors default.
 */
private val colorScheme: Colors = darkColors(primary = Color.White, secondary = Color.Black, error = colorPrimary, onPrimary = Color.Black, onSecondary = Color.White)

@Composable
public fun LandeviaBlackUiTheme(content: @Composable () -> Unit) {
    MaterialTheme(colors = colorScheme, typography = LandeviaTypography, content = content)
}

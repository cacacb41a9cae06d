/*
 * Wraps the given content in one of two app themes chosen by the mode, falling back to the black
 * UI theme when no mode is passed.
 */
package core.ui.theme

import androidx.compose.runtime.Composable
import app.theme.LandeviaBlackUiTheme
import app.ui.theme.ThreadUiTheme

enum class ThemeMode { THREAD_UI, BLACK_UI }

@Composable
fun AppTheme(
    themeMode: ThemeMode = ThemeMode.BLACK_UI,
    content: @Composable () -> Unit
) {
    when (themeMode) {
        ThemeMode.THREAD_UI -> ThreadUiTheme {
            content()
        }

        ThemeMode.BLACK_UI -> LandeviaBlackUiTheme {
            content()
        }
    }
}

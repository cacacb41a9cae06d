package app.ui.util

import androidx.annotation.StyleRes

/**
 * The theme of the app's alert dialogs.
 */
object DialogThemeHolder {
    @StyleRes
    val theme: Int = R.style.MaterialDialogStyle
}

package myaccount

import androidx.annotation.StyleRes
import app.ui.util.DialogThemeHolder

/** The looks of the app's message dialogs. */
enum class DialogStyle(@StyleRes val theme: Int) {
    DEFAULT(DialogThemeHolder.theme),
}

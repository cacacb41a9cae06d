package myaccount

import androidx.annotation.StyleRes

/** The looks of the app's message dialogs. */
enum class DialogStyle(@StyleRes val theme: Int) {
    DEFAULT(androidx.appcompat.R.style.Theme_AppCompat_Light_Dialog_Alert),
}

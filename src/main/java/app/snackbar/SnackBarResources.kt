package app.snackbar

import com.priritra.landevia.R

/**
 * The snack bar's default layout, the views the bar looks up in it, and its default colour and
 * icon.
 */
object SnackBarLayouts {
    val DEFAULT = R.layout.snack_bar
}

object SnackBarViewIds {
    val MESSAGE = R.id.snack_bar_message
    val ACTION_BUTTON = R.id.snack_bar_close
    val BACKGROUND_VIEW = R.id.snack_bar_background
    val ICON_BUTTON = R.id.snack_bar_icon
}

object SnackBarDefaults {
    val BACKGROUND_COLOR = R.color.snackbar_neutral
}

object SnackBarIconDefaults {
    val ICON = R.drawable.ic_snackbar_info
}

/**
 * Told when the bar has come in and when it has gone.
 */
interface Listener {
    fun show()

    fun dismiss()
}

package app.settings3

import com.priritra.landevia.R

/**
 * The icons of the settings rows.
 */
object SettingsIcons {
    val rowIcon: Int = R.drawable.settings_row_icon
}

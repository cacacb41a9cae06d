package app.ui.util

import androidx.annotation.DrawableRes

/**
 * Icons the shared views name by role.
 */
object DrawableIds {
    @DrawableRes
    val expandArrow: Int = R.drawable.ic_dropdown_arrow
}

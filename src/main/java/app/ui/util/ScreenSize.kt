/*
 * Sorts a screen height in dp into three size buckets, throwing IllegalArgumentException for
 * negative heights.
 */
package app.ui.util

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

enum class ScreenSize {
    SMALL,
    MEDIUM,
    BIG;

    companion object {
        fun fromHeightDp(heightDp: Dp): ScreenSize =
            with(heightDp) {
                require(this >= 0.dp) { "Dp value cannot be negative" }
                when {
                    this < 720.dp -> ScreenSize.SMALL
                    this < 1280.dp -> ScreenSize.MEDIUM
                    else -> ScreenSize.BIG
                }
            }
    }
}

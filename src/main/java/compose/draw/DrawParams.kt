/*
 * Read-only density, layout direction and size handed to a draw pass.
 */
package compose.draw

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

internal interface DrawParams {
    val density: Density

    val layoutDirection: LayoutDirection

    val size: Size
}

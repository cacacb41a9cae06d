/*
 * Fallback DrawParams used until real ones are assigned: density and font scale 1, left-to-right,
 * and zero size.
 */
package compose.draw

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

internal val EmptyDrawParams: DrawParams = object : DrawParams {
    override val density: Density = Density(1f, 1f)
    override val layoutDirection: LayoutDirection = LayoutDirection.Ltr
    override val size: Size = Size.Zero
}

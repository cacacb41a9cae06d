/*
 * Adds a shadow graphics layer element only when elevation or clipping needs it.
 */
package compose.draw

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.ShadowGraphicsLayerElement
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.DefaultShadowColor
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

public fun Modifier.shadow(
    elevation: Dp,
    shape: Shape = RectangleShape,
    clip: Boolean = elevation > 0.dp,
    ambientColor: Color = DefaultShadowColor,
    spotColor: Color = DefaultShadowColor
) =
    if (elevation <= 0.dp && !clip) {
        // clip defaults to elevation > 0.dp, so shadow(0.dp) returns the chain unchanged.
        this
    } else {
        // Zero or negative elevation still adds the element when clip is true.
        this then
            ShadowGraphicsLayerElement(
                elevation,
                shape,
                clip,
                ambientColor,
                spotColor
            )
    }

/*
 * Rotation modifier that adds no graphics layer for zero degrees.
 */
package compose.draw

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer

public fun Modifier.rotate(degrees: Float) =
    if (degrees == 0f) this
    else graphicsLayer(rotationZ = degrees)

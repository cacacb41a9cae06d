/*
 * Draws a 72 by 48 dp placeholder in the theme's button shape, filled with the brush that
 * ShimmerEffect passes to its lambda.
 */
package app.skeleton

import androidx.compose.material.MaterialTheme
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.ui.theme.buttonShape

@Composable
fun ButtonShapeSkeleton(
    modifier: Modifier = Modifier
) {
    ShimmerEffect { brush ->
        Box(
            modifier = modifier
                .clip(shape = MaterialTheme.shapes.buttonShape)
                .background(brush = brush)
                .size(width = 72.dp, height = 48.dp)
        )
    }
}

/*
 * Draws a 64 dp circular placeholder filled with the brush that ShimmerEffect passes to its
 * lambda.
 */
package app.skeleton

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

@Composable
fun CircleShapeSkeleton(
    modifier: Modifier = Modifier
) {
    ShimmerEffect { brush ->
        Box(
            modifier = modifier
                .clip(CircleShape)
                .background(brush)
                .size(width = 64.dp, height = 64.dp)
        )
    }
}

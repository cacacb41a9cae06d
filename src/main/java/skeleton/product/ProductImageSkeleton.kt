/*
 * Draws one rectangular shimmer block whose height is 1.5 times its width.
 */
package skeleton.product

import androidx.compose.runtime.Composable
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import app.skeleton.ShimmerEffect

@Composable
fun ProductImageSkeleton(
    modifier: Modifier = Modifier
) {
    // ShimmerEffect supplies the animated brush used as the fill. The 2f/3f aspect ratio means
    // width over height, so a 180dp-wide cell gives a 270dp-tall block.
    ShimmerEffect { brush ->
        Box(
            modifier = modifier
                .clip(RectangleShape)
                .background(
                    brush = brush,
                )
                .aspectRatio(2f / 3f)
        )
    }
}

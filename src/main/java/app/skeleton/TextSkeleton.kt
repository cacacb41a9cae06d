/*
 * Draws a fixed 128 by 24 dp rounded placeholder for a line of text, filled with the shimmer
 * brush.
 */
package app.skeleton

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

@Composable
fun TextSkeleton(modifier: Modifier = Modifier) {
    // Size and clip are applied after the caller's modifier, so they win over any size the caller
    // sets.
    ShimmerEffect(content = { brush ->
        Box(
            modifier = modifier
                .clip(shape = RoundedCornerShape(4.dp))
                .background(brush = brush)
                .height(24.dp)
                .width(128.dp)
        )
    })
}

/*
 * Supplies a moving gradient brush to the given content so skeleton placeholders shimmer while
 * loading. An infinite transition drives one value, and each frame rebuilds a diagonal linear
 * gradient from it.
 */
package app.skeleton

import androidx.compose.material.MaterialTheme
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import app.ui.theme.colorBackgroundMuted

@Composable
fun ShimmerEffect(
    delayMillis: Int = 500,
    height: Float = 270f,
    durationMillis: Int = 1000,
    content: @Composable (Brush) -> Unit
) {
    // Alphas rise and fall symmetrically (0.3, 0.5, 1.0, 0.5, 0.3), so the band is brightest in
    // its middle and fades at both edges.
    val colors = listOf(
        MaterialTheme.colors.colorBackgroundMuted.copy(alpha = 0.3f),
        MaterialTheme.colors.colorBackgroundMuted.copy(alpha = 0.5f),
        MaterialTheme.colors.colorBackgroundMuted.copy(alpha = 1.0f),
        MaterialTheme.colors.colorBackgroundMuted.copy(alpha = 0.5f),
        MaterialTheme.colors.colorBackgroundMuted.copy(alpha = 0.3f)
    )

    val transition = rememberInfiniteTransition( label = "ShimmerGrayscaleInfiniteTransition")
    // Runs linearly from 0 to durationMillis + delayMillis within durationMillis, then restarts;
    // with defaults it covers 0 to 1500 in 1000 ms.
    val translateAnimation by transition.animateFloat(
        initialValue = 0f,
        targetValue = (durationMillis + delayMillis).toFloat(),
        animationSpec = infiniteRepeatable(
            animation = tween(
                durationMillis = durationMillis,
                easing = LinearEasing,
                delayMillis = 0
            ),
            repeatMode = RepeatMode.Restart
        ), label = "",
    )

    // The gradient band slides from left to right as the animated value grows
    val brush = Brush.linearGradient(
        colors,
        start = Offset(translateAnimation - delayMillis, 0f),
        end = Offset(translateAnimation, height),
    )

    // The brush changes every frame, so callers should paint with it rather than keep a copy.
    content(brush)
}

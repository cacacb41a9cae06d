/*
 * Draws gradient backgrounds and an underline in Compose. GradientBoxFromColor sets its brush
 * inside an effect and keeps it in remembered state, so its box appears only after that effect has
 * run. GradientBox builds its brush from a direction on each composition. drawUnderline takes a
 * DrawScope and is called from a draw callback.
 */
package ui.components.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp

object DesignElements {

    /**
     * Holds the brush as observable state, so writing it from the effect triggers recomposition.
     */
    class GradientState {
        val brushState: MutableState<Brush?> = mutableStateOf(null)
    }

    @Composable
    fun GradientBoxFromColor(topColor: Color) {
        val gradientState = remember { GradientState() }
        // Keyed on topColor, so the brush is rebuilt only when the color changes; only exactly
        // Color.Black gives a white end.
        LaunchedEffect(topColor) {
            // Fade from transparent into whichever of black or white contrasts with the given color
            val defaultColor = if (topColor == Color.Black) Color.White else Color.Black
            gradientState.brushState.value = Brush.verticalGradient(
                listOf(
                    Color.Transparent,
                    defaultColor
                )
            )
        }

        // Null until the effect first runs, so no box is composed before then.
        gradientState.brushState.value?.let {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(it)
            )
        }
    }

    enum class GradientDirection {
        LeftToRight,
        RightToLeft,
        TopToBottom,
        BottomToTop
    }

    @Composable
    fun GradientBox(
        topColor: Color, bottomColor: Color = Color.Transparent,
        direction: GradientDirection = GradientDirection.TopToBottom,
        modifier: Modifier = Modifier,
        cornerRadius: Float = 0f
    ) {
        // Reversed directions swap the colors rather than the gradient's end points; BottomToTop
        // puts bottomColor at the top.
        val brush = when (direction) {
            GradientDirection.LeftToRight -> Brush.horizontalGradient(listOf(topColor, bottomColor))
            GradientDirection.RightToLeft -> Brush.horizontalGradient(listOf(bottomColor, topColor))
            GradientDirection.TopToBottom -> Brush.verticalGradient(listOf(topColor, bottomColor))
            GradientDirection.BottomToTop -> Brush.verticalGradient(listOf(bottomColor, topColor))
        }

        Box(
            modifier = modifier
                .fillMaxSize()
                .background(brush = brush, shape = RoundedCornerShape(cornerRadius.dp))
        )
    }

    fun drawUnderline(
        drawScope: DrawScope,
        textColor: Color
    ) {
        // Width in dp, scaled by density into pixels; at density 3 the stroke is 6 px.
        val greenWidth = 2F
        val strokeWidth = greenWidth * drawScope.density
        // The line sits just below the bottom edge of the drawn area
        val y = drawScope.size.height + greenWidth * drawScope.density
        drawScope.drawLine(textColor, Offset(0f, y), Offset(drawScope.size.width, y), strokeWidth)
    }
}

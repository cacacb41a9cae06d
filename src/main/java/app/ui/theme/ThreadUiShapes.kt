/*
 * Adds named corner shapes for buttons, sheets and dialogs as extension properties on Material
 * Shapes, and supplies a default Shapes instance for the theme.
 */
package app.ui.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Shapes
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

val Shapes.buttonShape: Shape get() = RoundedCornerShape(0.dp)

val Shapes.boxButtonShape: Shape get() = RoundedCornerShape(0.dp)

/**
 * Only the top corners are rounded, leaving the bottom edge square.
 */
val Shapes.bottomSheetDialogShape: Shape get() = RoundedCornerShape(
    topStart = 16.dp,
    topEnd = 16.dp,
)

val Shapes.selectionDialogShape: Shape get() = RoundedCornerShape(16.dp)

val defaultDialogStyle = Shapes()

private val maxSheetHeight = 200.dp

private val minBoxHeight = 50.dp

/**
 * Input fields keep the square corners of the buttons.
 */
val Shapes.textFieldShape: Shape get() = RoundedCornerShape(0.dp)

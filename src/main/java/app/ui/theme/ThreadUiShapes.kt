package app.ui.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Shapes
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

/**
 * 0.dp gives square corners.
 */
fun Shapes.button(): Shape = RoundedCornerShape(0.dp)

fun Shapes.boxButton(): Shape = RoundedCornerShape(0.dp)

/**
 * Only the top corners are rounded; the bottom corners stay square.
 */
fun Shapes.bottomSheetDialog(): Shape = RoundedCornerShape(
    topStart = 16.dp,
    topEnd = 16.dp,
)

fun Shapes.selectionDialog(): Shape = RoundedCornerShape(16.dp)

/**
 * Material's default Shapes; the custom shapes are reached only through the extensions above.
 */
private val defaultDialogStyle = Shapes()

private val maxSheetHeight = 200.dp

private val minBoxHeight = 50.dp

fun getDefaultDialogStyle() = defaultDialogStyle

/*
 * Draws a tappable pill-shaped button whose caller-supplied content sits in an inset circle with
 * its own background color. The outer OutlinedButton handles clicks and the outline, while the
 * inner Box centers and clips the content.
 */
package ui.components.view

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import core.ui.R

@Composable
fun CircleListItem(
    onClick: () -> Unit,
    isFirstItem: Boolean,
    height: Dp = 64.dp,
    modifier: Modifier = Modifier,
    item: @Composable () -> Unit
) {
    // Content padding is zero, so only the inner Box's 4 dp padding sets the gap between the
    // outline and the circle.
    OutlinedButton(
        onClick = { onClick() },
        modifier = modifier.height(height),
        shape = CircleShape,
        // The first item gets a thicker, darker outline
        border = if (isFirstItem) BorderStroke(2.dp, Color.Black) else BorderStroke(
            1.dp,
            Color.LightGray
        ),
        contentPadding = PaddingValues(0.dp),
    ) {
        // Padding is applied before clip and background, so the colored circle sits 4 dp inside
        // the button edge.
        Box(
            contentAlignment = Alignment.Center,
            modifier = Modifier
                .padding(4.dp)
                .clip(CircleShape)
                .background(colorResource(R.color.circle_item_background)),
        ) {
            // The content is drawn inside the clipped circle, so any part extending past it is cut
            // off.
            item()
        }
    }
}

/*
 * Shows content with an optional invisible layer on top that blocks touches to it while visible is
 * true. The outer Box reports its own pixel size into columnSize. That size is converted to dp and
 * used to size the covering Box, which is drawn after the content. Until the first size report,
 * the cover is 0×0 and blocks nothing.
 */
package ui.components.view

import android.annotation.SuppressLint
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntSize

@SuppressLint("UnrememberedMutableInteractionSource")
@Composable
fun BlockingOverlay(
    visible: Boolean,
    modifier: Modifier = Modifier,
    content: @Composable BoxScope.() -> Unit
) {
    // Starts at IntSize.Zero. It is overwritten by onSizeChanged on every layout pass that changes
    // the outer Box's size.
    var columnSize by remember {
        mutableStateOf(IntSize.Zero)
    }
    val density = LocalDensity.current
    // Pixels become dp at the current density, so 1080 px at density 3.0 gives 360 dp.
    // derivedStateOf recomputes only when columnSize changes.
    val columnWidthInDp by
    remember { derivedStateOf { with(density) { columnSize.width.toDp() } } }
    val columnHeightInDp by
    remember { derivedStateOf { with(density) { columnSize.height.toDp() } } }
    Box(
        modifier = modifier
            .onSizeChanged { columnSize = it },
        contentAlignment = Alignment.Center
    ) {
        // The content is emitted first so that the cover drawn after it sits above it for both
        // drawing and touch handling.
        content.invoke(this)

        // Covers the content with an invisible clickable box that swallows all touches
        if (visible) {
            // The cover takes the outer Box's measured width and height. The empty onClick
            // consumes taps, and the null indication shows no press ripple.
            Box(
                modifier = Modifier
                    .size(columnWidthInDp, columnHeightInDp)
                    .clickable(
                        interactionSource = MutableInteractionSource(),
                        indication = null,
                        onClick = {}
                    )
            )
        }
    }
}

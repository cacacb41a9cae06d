package ui.components.view

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * A composable that displays a list with a gradient overlay at the top
 * and bottom, except for when the list is scrolled to the ends.
 *
 * @param listState The state of the list.
 * @param modifier The modifier to be applied to the container of the list.
 * @param spacing The height of the gradients.
 * @param listContent The content of the list.
 */
@Composable
fun GradientList(
    listState: LazyListState,
    modifier: Modifier,
    spacing: Dp,
    listContent: @Composable () -> Unit,
) {
    // derivedStateOf recomposes readers only when this Boolean flips, not on every scroll offset.
    // It stays true while item 0 is even partly visible, so the top gradient appears only once
    // item 0 has fully scrolled out.
    val isAtStart = remember { derivedStateOf { listState.firstVisibleItemIndex == 0 } }
    // True once the last item is even partly visible. An empty list compares null with -1, which
    // is false, so the bottom gradient stays shown.
    val isAtEnd = remember {
        derivedStateOf {
            // No visible item means the end has not been reached
            listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index == (listState.layoutInfo.totalItemsCount - 1)
        }
    }

    // Box stacks children in call order, so the list must come first for the gradients to draw
    // over it.
    Box(modifier = modifier) {
        listContent()

        AnimatedVisibility(
            visible = !isAtStart.value,
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.TopCenter
            ) {
                // Goes from opaque white to transparent, so items fade out toward the top edge.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(spacing)
                        .background(
                            Brush.verticalGradient(
                                listOf(
                                    Color.White,
                                    Color.Transparent
                                )
                            )
                        )
                )
            }
        }

        AnimatedVisibility(
            visible = !isAtEnd.value,
            modifier = Modifier.align(Alignment.BottomCenter),
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.BottomCenter
            ) {
                // Mirror of the top gradient, transparent above and white below.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(spacing)
                        .background(
                            Brush.verticalGradient(
                                listOf(
                                    Color.Transparent,
                                    Color.White
                                )
                            )
                        )
                )
            }
        }
    }
}

/**
 * A composable that adds a Spacer before and after the content.
 *
 * @param index The index of the item in the list.
 * @param lastIndex The index of the last item in the list.
 * @param itemContent The content of the item.
 */
@Composable
fun GradientListItem(
    index: Int,
    lastIndex: Int,
    itemContent: @Composable () -> Unit
) {
    // The first and last items get 16.dp on their outer side. Neighbours each add 4.dp, so the gap
    // between two items is 8.dp. With lastIndex 0, a single item gets 16.dp on both sides.
    Spacer(modifier = Modifier.height(if (index == 0) 16.dp else 4.dp))
    itemContent()
    Spacer(modifier = Modifier.height(if (index == lastIndex) 16.dp else 4.dp))
}

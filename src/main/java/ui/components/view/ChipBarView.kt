/*
 * Lays out a horizontally scrolling row of chips, one ChipView per ChipModel, wrapped in a
 * GradientList sized to the given height and full width. One LazyListState is shared by
 * GradientList and the inner LazyRow, so both track the same scroll position.
 */
package ui.components.view

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun ChipBarView(
    chips: List<ChipModel>,
    modifier: Modifier = Modifier,
    height: Dp = 48.dp,
    chipHeight: Dp = 38.dp,
    state: LazyListState = rememberLazyListState(),
    onChipClick: (chipModel: ChipModel) -> Unit,
    contentDescription: String = "",
) {
    GradientList(
        listState = state, modifier = modifier
            .height(height)
            .fillMaxWidth(), spacing = height
    ) {
        LazyRow(state = state) {
            // GradientListItem gets each index alongside chips.lastIndex, so three chips give 0, 1
            // and 2 against 2; all chips share the click callback and description.
            itemsIndexed(chips) { index, chip ->
                GradientListItem(index, chips.lastIndex) {
                    ChipView(
                        modifier = Modifier.height(chipHeight),
                        chipModel = chips[index],
                        onChipClick = onChipClick,
                        contentDescription = contentDescription,
                    )
                }
            }
        }
    }
}

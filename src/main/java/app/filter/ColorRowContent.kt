/*
 * Shows the color values as a horizontally scrolling LazyRow whose scroll position lives in the
 * caller's LazyListState.
 */
package app.filter

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composer
import app.filter2.FilterValue

internal class ColorRowContent(
    private val listState: LazyListState,
    private val list: List<FilterValue>,
    private val colorName: String,
    private val onColorSelect: (String) -> Unit
) : kotlin.jvm.functions.Function2<Composer, Int, Unit> {

    override fun invoke(
        p1: Composer,
        p2: Int
    ) {
        // Because listState comes from outside, the scroll offset is kept when this content is
        // recreated.
        LazyRow(state = listState, content = ColorLazyRowScope(list, colorName, onColorSelect))
    }
}

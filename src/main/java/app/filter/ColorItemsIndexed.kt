/*
 * Draws each item of an indexed lazy color list: it looks up the filter value at the given
 * position and wraps its color entry in a GradientListItem.
 */
package app.filter

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import app.filter2.FilterValue
import ui.components.view.GradientListItem

class ColorItemsIndexed(
    private val items: List<FilterValue>,
    private val itemsForCount: List<FilterValue>,
    private val colorName: String,
    private val onColorSelect: (String) -> Unit
) : kotlin.jvm.functions.Function4<LazyItemScope, Int, Composer, Int, Unit> {

    override fun invoke(
        p1: LazyItemScope,
        p2: Int,
        p3: Composer,
        p4: Int
    ) {
        renderItem(
            p1,
            p2
        )
    }

    fun renderItem(
        p1: LazyItemScope,
        p2: Int
    ) {
        // An index past the end of items throws IndexOutOfBoundsException, so the item count must
        // match this list.
        val filterValue = items[p2]
        // For three values itemsForCount.lastIndex is 2 and positions run 0 to 2;
        // ColorLazyRowScope passes the same list for both parameters.
        GradientListItem(p2, itemsForCount.lastIndex, ColorItemContent(colorName, filterValue, onColorSelect))
    }
}

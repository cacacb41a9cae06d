/*
 * Fills the color lazy row with one item per filter value, drawn by ColorItemsIndexed.
 */
package app.filter

import androidx.compose.foundation.lazy.LazyListScope
import app.filter2.FilterValue

class ColorLazyRowScope(
    private val list: List<FilterValue>,
    private val colorName: String,
    private val onColorSelect: (String) -> Unit
) : kotlin.jvm.functions.Function1<LazyListScope, Unit> {

    override fun invoke(p1: LazyListScope) {
        defineItems(p1)
    }

    fun defineItems(p1: LazyListScope) {
        // With a null key, Compose keys items by position; ColorItemKeyLambda fills the
        // content-type slot.
        p1.items(list.size, null, ColorItemKeyLambda(list), ColorItemsIndexed(list, list, colorName, onColorSelect))
    }
}

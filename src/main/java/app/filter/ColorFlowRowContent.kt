/*
 * Lays out one color entry per filter value inside a flow row, passing the same color name and
 * selection callback to each entry.
 */
package app.filter

import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.runtime.Composer
import app.filter2.FilterValue

internal class ColorFlowRowContent(
    private val list: List<FilterValue>,
    private val colorName: String,
    private val onColorSelect: (String) -> Unit
) : kotlin.jvm.functions.Function3<FlowRowScope, Composer, Int, Unit> {

    override fun invoke(
        p1: FlowRowScope,
        p2: Composer,
        p3: Int
    ) {
        renderColors(
            p1,
            p2,
            p3
        )
    }

    fun renderColors(
        p1: FlowRowScope,
        p2: Composer,
        p3: Int
    ) {
        // Entries appear in list order, one showColorListItem call per value, and an empty list
        // draws nothing.
        for (filterValue in list) {
            showColorListItem(colorName, filterValue, onColorSelect)
        }
    }
}

/*
 * Holds one filter value with the color name and selection callback, and renders that single color
 * entry through showColorListItem when invoked.
 */
package app.filter

import androidx.compose.runtime.Composer
import app.filter2.FilterValue

class ColorItemContent(
    private val colorName: String,
    private val filterValue: FilterValue,
    private val onColorSelect: (String) -> Unit
) : kotlin.jvm.functions.Function2<Composer, Int, Unit> {

    override fun invoke(
        p1: Composer,
        p2: Int
    ) {
        showColorListItem(
            colorName,
            filterValue,
            onColorSelect
        )
    }
}

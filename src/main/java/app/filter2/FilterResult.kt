/*
 * Holds a product count with its facets and sort chips for display.
 */
package app.filter2

import ui.components.view.ChipModel

data class FilterResult(
    val productCount: Int,
    val filters: List<Filter>,
    val sorting: List<ChipModel>,
)

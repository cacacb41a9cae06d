/*
 * Turns a filter's values into chip models, one per value.
 */
package app.filter2

import ui.components.view.ChipModel

fun Filter.toFilterOptions(): List<ChipModel> {
    // Chips keep the values' order; the image and count are dropped.
    return filterValues.map { option ->
        ChipModel(
            text = option.text,
            id = option.filterValueId,
            selected = option.selected,
        )
    }
}

/*
 * Maps the data-layer filter result into the app model, copying each facet and its values field by
 * field and turning sort entries into chips.
 */
package app.filter2

import com.landevia.data.filter.model.FilterResultDataModel
import ui.components.view.ChipModel

/**
 * Mapped values keep their default selected value of false, and each sort chip is built from its
 * text and id with a false flag. Facets, values and sort entries keep their source order.
 */
fun FilterResultDataModel.toFilterResult(): FilterResult =
    FilterResult(
        productCount,
        facets.map { filter ->
            Filter(
                filterId = filter.filterId,
                filterName = filter.filterName,
                filterType = filter.filterType,
                filterValues = filter.filterValues.map { filterValue ->
                    FilterValue(
                        filterValueId = filterValue.filterValueId,
                        text = filterValue.text,
                        filterImage = filterValue.filterImage,
                        count = filterValue.count,
                    )
                },
            )
        },
        sorting.map { model ->
            ChipModel(
                model.sortText, model.sortId, false
            )
        },
    )

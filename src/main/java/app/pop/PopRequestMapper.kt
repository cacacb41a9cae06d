/*
 * Converts a PopRequest into PopRequestData and rebuilds each filter as a new FilterData with the
 * same id and value ids.
 */
package app.pop

import com.landevia.data.filter.model.FilterData
import com.landevia.data.pop.model.PopRequestData

fun PopRequest.toPopRequestData(): PopRequestData {
    return PopRequestData(
        categoryId = categoryId,
        sortOrder = sortOrder,
        filters = filters?.map { data ->
            FilterData(
                filterId = data.filterId,
                filterValueIds = data.filterValueIds
            )
        },
        page = page,
    )
}

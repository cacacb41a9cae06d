/*
 * Converts a request into the network body, rebuilding each facet and parsing the sort id.
 */
package app.filter2

import com.landevia.data.filter.model.FilterData
import com.landevia.data.filter.model.FilterRequestBody

/**
 * A non-numeric sortId makes toInt throw; null sortId or filters stay null.
 */
fun FilterRequest.toRequestBody(): FilterRequestBody = FilterRequestBody(
    query = query,
    facets = filters?.map { FilterData(it.filterId, it.filterValueIds) },
    sortId = sortId?.toInt(),
    categoryId = categoryId,
)

/*
 * Builds the network request body from a search request, copying each filter into a new
 * FilterData; a null filter list stays null.
 */
package app.search4

import com.landevia.data.filter.model.FilterData
import com.landevia.data.srp.model.SearchRequestBody

internal fun SearchRequest.toSearchRequestBody(): SearchRequestBody = SearchRequestBody(
    query = this.query,
    filters = this.filters?.map { filter ->
        FilterData(
            filterId = filter.filterId,
            filterValueIds = filter.filterValueIds,
        )
    },
    sortOrder = this.sortOrder,
    page = this.page,
)

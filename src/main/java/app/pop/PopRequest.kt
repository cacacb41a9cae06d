/*
 * Mutable request parameters that default to an empty category, page 0 and no sort or filters.
 */
package app.pop

import com.landevia.data.filter.model.FilterData

data class PopRequest(
    var categoryId: String = "",
    var page: Int = 0,
    var sortOrder: String? = null,
    var filters: List<FilterData>? = null
)

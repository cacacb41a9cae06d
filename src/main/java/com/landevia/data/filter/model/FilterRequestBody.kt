/*
 * Holds search request fields; query and categoryId default empty, facets and sortId null.
 */
package com.landevia.data.filter.model

data class FilterRequestBody(
    var query: String = "",
    var facets: List<FilterData>? = null,
    var sortId: Int? = null,
    var categoryId: String = "",
)

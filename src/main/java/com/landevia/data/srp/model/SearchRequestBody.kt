/*
 * Mutable search request where every field except page has a default; filters and sortOrder
 * default to null.
 */
package com.landevia.data.srp.model

import com.landevia.data.filter.model.FilterData

data class SearchRequestBody(
    var query: String = "",
    var categoryId: String = "",
    var filters: List<FilterData>? = null,
    var sortOrder: String? = null,
    var page: Int
)

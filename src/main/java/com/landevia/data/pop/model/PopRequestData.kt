/*
 * Carries the category id and page to request, with optional sort order and filters.
 */
package com.landevia.data.pop.model

import com.landevia.data.filter.model.FilterData

/**
 * filters is a var, so it can be replaced after construction; null and an empty list remain
 * distinct values.
 */
data class PopRequestData(
    val categoryId: String,
    val page: Int,
    val sortOrder: String? = null,
    var filters: List<FilterData>? = null
)

/*
 * Carries a search result: product count, available facets and sorting options.
 */
package com.landevia.data.filter.model

data class FilterResultDataModel(
    val productCount: Int,
    val facets: List<FilterDataModel>,
    val sorting: List<SortingDataModel>
)

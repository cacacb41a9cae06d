/*
 * Describes one facet: its id, display name, type and selectable values.
 */
package com.landevia.data.filter.model

data class FilterDataModel(
    val filterId: String,
    val filterName: String,
    val filterType: String,
    val filterValues: List<FilterValueDataModel>
)

/*
 * Groups a filter's id, name and type string with its FilterValue entries.
 */
package com.priritra.landevia.data.models.search

data class Filter(
    val filterId: String,
    val filterName: String,
    val filterType: String,
    val filterValues: List<FilterValue>
)

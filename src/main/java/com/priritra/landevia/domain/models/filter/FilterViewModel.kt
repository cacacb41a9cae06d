/*
 * Groups the filters, a total product count and the sort directions into one value.
 */
package com.priritra.landevia.domain.models.filter

data class FilterViewModel(val filters: List<ViewFilter>, val totalProducts: Long, val sortDirections: List<ViewSortDirection>)

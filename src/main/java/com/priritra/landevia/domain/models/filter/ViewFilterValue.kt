/*
 * A filter value with a label, a count and an optional image URL, but no selection state.
 */
package com.priritra.landevia.domain.models.filter

data class ViewFilterValue(
    val filterValue: String,
    val label: String,
    val imageUrl: String? = null,
    val count: Long
)

/*
 * Describes one facet value with display text, count and optional image, default null.
 */
package com.landevia.data.filter.model

data class FilterValueDataModel(
    val filterValueId: String,
    val text: String,
    val filterImage: String? = null,
    val count: Long
)

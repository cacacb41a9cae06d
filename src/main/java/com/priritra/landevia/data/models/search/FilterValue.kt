/*
 * Value record whose filterImage is optional and defaults to null when omitted.
 */
package com.priritra.landevia.data.models.search

data class FilterValue(
    val filterValueId: String,
    val text: String,
    val filterImage: String? = null,
    val count: Long
)

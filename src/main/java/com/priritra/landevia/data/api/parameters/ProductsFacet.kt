/*
 * Selects the values of one filter, named by filterId, for a product query.
 */
package com.priritra.landevia.data.api.parameters

data class ProductsFacet(
    val filterId: String,
    val filterValues: List<String>
)

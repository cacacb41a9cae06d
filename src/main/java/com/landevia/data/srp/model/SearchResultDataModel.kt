/*
 * Immutable search result holding a title, a total count, the result text and the products.
 */
package com.landevia.data.srp.model

data class SearchResultDataModel(
    val navigationTitle: String,
    val totalProducts: Int,
    val searchResultText: String,
    val products: List<ProductDataModel>
)

/*
 * Product query parameters: country code, language code and pagination are required, while
 * category, search term, facets and sort order default to null.
 */
package com.priritra.landevia.data.api.parameters

data class ProductsQueryData(
    val countryIsoCode: String,
    val languageIsoCode: String,
    val categoryId: Int? = null,
    val searchTerm: String? = null,
    val facets: List<ProductsFacet>? = null,
    val pagination: Pagination,
    val sortOrder: Int? = null
)

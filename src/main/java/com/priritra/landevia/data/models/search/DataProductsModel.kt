package com.priritra.landevia.data.models.search

/**
 * Top level Model for products search.
 */
data class DataProductsModel(
    val products: List<DataProduct> = ArrayList(),
    val pagination: Pagination? = null,
    val sortOrders: List<SortDirection> = ArrayList(),
    val filters: List<Filter> = ArrayList(),
    val localNavigation: LocalNavigation? = null
)

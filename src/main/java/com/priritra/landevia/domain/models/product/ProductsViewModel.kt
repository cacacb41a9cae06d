/*
 * One page of listing results with its paging, filters, sort options and navigation; only products
 * and pagination are var and may be reassigned.
 */
package com.priritra.landevia.domain.models.product

import com.priritra.landevia.data.models.search.Filter
import com.priritra.landevia.data.models.search.LocalNavigation
import com.priritra.landevia.data.models.search.Pagination
import com.priritra.landevia.data.models.search.SortDirection

data class ProductsViewModel(
    var products: List<Product>,
    var pagination: Pagination,
    val filters: List<Filter>,
    val sortOptions: List<SortDirection>,
    val localNavigation: LocalNavigation,
)

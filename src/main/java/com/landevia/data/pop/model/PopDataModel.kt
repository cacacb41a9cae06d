/*
 * Bundles a navigation title, a product count, the product list and top navigation categories.
 */
package com.landevia.data.pop.model

/**
 * totalProducts is held apart from products, so it need not equal products.size.
 */
data class PopDataModel(
    val navigationTitle: String,
    val totalProducts: Int,
    val products: List<ProductDataModel>,
    val topNavigation: List<TopCategoriesDataModel>
)

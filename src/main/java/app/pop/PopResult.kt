/*
 * Holds a page's navigation title, product total, product list and top category chips.
 */
package app.pop

import feature.product.model.Product
import ui.components.view.ChipModel

data class PopResult(
    val navigationTitle: String,
    val totalProducts: Int,
    val products: List<Product>,
    val topCategories: List<ChipModel>
)

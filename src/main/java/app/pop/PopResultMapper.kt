/*
 * Turns a PopDataModel into a PopResult. Each product is mapped through the headline, name and
 * price mappers, and each top navigation entry becomes a ChipModel whose text is its name and
 * whose id is its ipimId.
 */
package app.pop

import com.landevia.data.pop.model.PopDataModel
import feature.product.model.Product
import ui.components.view.ChipModel

fun PopDataModel.toPopResult(): PopResult {
    // map keeps list order for both products and chips. A null headlineObject gives a null
    // headline, while productName and price are mapped on every product.
    return PopResult(
        navigationTitle = this.navigationTitle,
        totalProducts = this.totalProducts,
        products = this.products.map { d ->
            Product(
                type = d.type,
                usim = d.usim,
                productDetailPageURL = d.productDetailPageURL,
                imageURL = d.imageURL,
                headline = d.headlineObject?.toHeadline(),
                productName = d.productName.toProductName(),
                price = d.price.toProductPrice(),
                colors = d.colors,
            )
        },
        topCategories = this.topNavigation.map { d ->
            ChipModel(
                text = d.name,
                id = d.ipimId
            )
        }
    )
}

/*
 * Immutable product record bundling links, an optional headline, name, price and color list for
 * one item.
 */
package feature.product.model

data class Product(
    val type: String,
    val usim: String,
    val productDetailPageURL: String,
    val imageURL: String,
    val headline: ProductHeadline?, // optional element
    val productName: ProductName,
    val price: ProductPrice,
    val colors: List<String>,
)

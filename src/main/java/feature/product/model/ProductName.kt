/*
 * Holds a product name's value with its type and variant strings.
 */
package feature.product.model

data class ProductName(
    val type: String,
    val variant: String,
    val value: String,
)

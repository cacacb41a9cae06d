/*
 * Holds a headline's text and variant; Product refers to it as an optional field.
 */
package feature.product.model

data class ProductHeadline(
    val text: String,
    val variant: String,
)

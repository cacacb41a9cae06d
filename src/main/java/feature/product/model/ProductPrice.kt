/*
 * Holds the current price string plus optional old-price, discount and 30-day lowest-price text
 * fields.
 */
package feature.product.model

data class ProductPrice(
    val price: String,
    val oldPrice: String?,
    val discountPercentage: String?,
    val lowestPrice30DaysFormatted: String?,
    val lowestPriceText: String?,
    val strikePriceText: String?,
    val lowestPrice30DaysDiscountFlag: String?,
)

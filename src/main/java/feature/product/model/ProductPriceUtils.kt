/*
 * Two ProductPrice flags, each true only when both of its nullable strings are non-null and
 * non-empty.
 */
package feature.product.model

val ProductPrice.hasLowestPrice30Days: Boolean get() {
    return !lowestPrice30DaysFormatted.isNullOrEmpty() && !lowestPrice30DaysDiscountFlag.isNullOrEmpty()
}

val ProductPrice.hasDiscountWithLowestPriceText: Boolean get() {
    return !discountPercentage.isNullOrEmpty() && !lowestPriceText.isNullOrEmpty()
}

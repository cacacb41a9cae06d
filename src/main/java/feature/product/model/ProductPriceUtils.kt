package feature.product.model

/**
 * Both helpers treat an empty string like null; each requires both fields.
 */
fun ProductPrice.hasLowestPrice30Days(): Boolean {
    return !lowestPrice30DaysFormatted.isNullOrEmpty() && !lowestPrice30DaysDiscountFlag.isNullOrEmpty()
}

fun ProductPrice.hasDiscountWithLowestPriceText(): Boolean {
    return !discountPercentage.isNullOrEmpty() && !lowestPriceText.isNullOrEmpty()
}

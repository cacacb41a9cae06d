/*
 * Holds a product's price texts as strings, where only price is required.
 */
package com.landevia.data.pop.model

/**
 * Every optional field defaults to null, and even the discount flag is a string, so numeric use
 * needs parsing.
 */
data class ProductPriceDataModel(
    val price: String,
    val oldPrice: String? = null,
    val discountPercentage: String? = null,
    val lowestPrice30DaysFormatted: String? = null,
    val lowestPriceText: String? = null,
    val strikePriceText: String? = null,
    val lowestPrice30DaysDiscountFlag: String? = null
)

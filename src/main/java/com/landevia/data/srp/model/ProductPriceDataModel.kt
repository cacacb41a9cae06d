/*
 * Keeps price data as strings, where only price is required and the rest default to null.
 */
package com.landevia.data.srp.model

data class ProductPriceDataModel(
    val price: String,
    val oldPrice: String? = null,
    val discountPercentage: String? = null,
    val lowestPrice30DaysFormatted: String? = null,
    val lowestPriceText: String? = null,
    val strikePriceText: String? = null,        // Strike price text
    val lowestPrice30DaysDiscountFlag: String? = null
)

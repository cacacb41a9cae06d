/*
 * Holds a price as two strings: the main amount and cents.
 */
package com.landevia.data.home.model

data class PriceDataModel(
    val price: String,
    val cent: String,
)

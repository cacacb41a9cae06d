/*
 * Describes one product entry: type, usim, detail and image URLs, headline, name, price and
 * colors.
 */
package com.landevia.data.pop.model

/**
 * headlineObject is the only nullable field; name and price are always present.
 */
data class ProductDataModel(
    val type: String,
    val usim: String,
    val productDetailPageURL: String,
    val imageURL: String,
    val headlineObject: HeadlineDataModel?,
    val productName: ProductNameDataModel,
    val price: ProductPriceDataModel,
    val colors: List<String>
)

/*
 * Combines a product's text fields with nested headline, name and price models.
 */
package com.landevia.data.srp.model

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

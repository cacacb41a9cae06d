package com.priritra.landevia.data.models.search

/**
 * Data Model containing information about price of a product and optional info about its promotion.
 */
data class DataProductPrice(
    val price: String,
    val oldPrice: String? = null,
    val discountPercentage: String? = null,
    val priceDescription: String? = null
)

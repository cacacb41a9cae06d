/*
 * Price values kept as text; the old price and discount stay null when absent.
 */
package com.priritra.landevia.domain.models.product

import java.io.Serializable

data class ProductPrice(
    val price: String,
    val crossedPrice: String? = null,
    val discountPercentage: String? = null
) : Serializable

/*
 * Holds one basket line's details for tracking; price is numeric, while quantity and size are kept
 * as strings.
 */
package com.landevia.core.tracking.data.models.tracking

data class BasketItemDataModel(
    val identifier: String,
    val name: String,
    val category: String,
    val brand: String,
    val customercolor: String,
    val price: Double,
    val quantity: String,
    val size: String,
)

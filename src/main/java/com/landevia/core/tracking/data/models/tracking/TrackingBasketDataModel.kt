/*
 * Describes a whole basket for tracking: items default to an empty list, and every total,
 * shipping, voucher and VAT field may be null.
 */
package com.landevia.core.tracking.data.models.tracking

data class TrackingBasketDataModel(
    val items: List<BasketItemDataModel> = emptyList(),
    val currency: String?,
    val total: Double?,
    val totalNet: Double?,
    val totalOriginal: Double?,
    val totalOriginalNet: Double?,
    val voucher: String?,
    val shippingCost: Double?,
    val shippingCostNet: Double?,
    val quantityTotal: String?,
    val vat: Double?
)

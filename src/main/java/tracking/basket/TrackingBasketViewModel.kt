/*
 * Carries a basket snapshot for tracking: its line items plus nullable currency, totals, voucher,
 * shipping, VAT, and a quantity total kept as a String.
 */
package tracking.basket

data class TrackingBasketViewModel(
    val items: List<BasketItemViewModel>,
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
) {
}

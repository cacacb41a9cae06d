/*
 * Converts a tracking basket data model into its view model. It rebuilds each item and copies the
 * basket-level fields across unchanged.
 */
package tracking.basket

import com.landevia.core.tracking.data.models.tracking.TrackingBasketDataModel

class TrackingBasketMapper {
    /**
     * An empty data.items gives an empty items list, and every other field passes straight
     * through.
     */
    fun toTrackingBasketViewModel(data: TrackingBasketDataModel): TrackingBasketViewModel {
        return TrackingBasketViewModel(
            items = data.items.map {
                // The arguments are positional, so their order must match BasketItemViewModel's
                // constructor. Quantity is converted with toLong().
                BasketItemViewModel(
                    it.identifier,
                    it.name,
                    it.category,
                    it.brand,
                    it.customercolor,
                    it.price,
                    it.quantity.toLong(),
                    it.size
                )
            },
            currency = data.currency,
            total = data.total,
            totalNet = data.totalNet,
            totalOriginal = data.totalOriginal,
            totalOriginalNet = data.totalOriginalNet,
            voucher = data.voucher,
            shippingCost = data.shippingCost,
            shippingCostNet = data.shippingCostNet,
            quantityTotal = data.quantityTotal,
            vat = data.vat
        )
    }
}

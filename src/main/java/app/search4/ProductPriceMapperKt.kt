/*
 * Converts a price data model to the UI price model, copying all seven fields as they are; nothing
 * is reformatted or computed here, so the UI shows what the data layer sends.
 */
package app.search4

import com.landevia.data.srp.model.ProductPriceDataModel
import feature.product.model.ProductPrice

internal fun ProductPriceDataModel.toProductPriceUi(): ProductPrice = ProductPrice(
    price = this.price,
    oldPrice = this.oldPrice,
    discountPercentage = this.discountPercentage,
    lowestPrice30DaysFormatted = this.lowestPrice30DaysFormatted,
    lowestPriceText = this.lowestPriceText,
    strikePriceText = this.strikePriceText,
    lowestPrice30DaysDiscountFlag = this.lowestPrice30DaysDiscountFlag,
)

/*
 * Copies the seven fields of a price data model into ProductPrice as they are: current and old
 * price, discount percentage, the formatted 30-day lowest price, the lowest-price and strike-price
 * texts, and the 30-day discount flag.
 */
package app.pop

import com.landevia.data.pop.model.ProductPriceDataModel
import feature.product.model.ProductPrice

fun ProductPriceDataModel.toProductPrice(): ProductPrice {
    return ProductPrice(
        price = this.price,
        oldPrice = this.oldPrice,
        discountPercentage = this.discountPercentage,
        lowestPrice30DaysFormatted = this.lowestPrice30DaysFormatted,
        lowestPriceText = this.lowestPriceText,
        strikePriceText = this.strikePriceText,
        lowestPrice30DaysDiscountFlag = this.lowestPrice30DaysDiscountFlag
    )
}

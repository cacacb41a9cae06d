/*
 * Turns a PriceDataModel into a PriceResult by copying its price and cent fields.
 */
package app.home.widget

import com.landevia.data.home.model.PriceDataModel

fun PriceDataModel.toPriceResult(): PriceResult {
    return PriceResult(
        price = this.price,
        cent = this.cent
    )
}

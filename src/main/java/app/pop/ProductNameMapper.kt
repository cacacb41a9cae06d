/*
 * Maps a product name data model to ProductName, copying type, variant and value as they are.
 */
package app.pop

import com.landevia.data.pop.model.ProductNameDataModel
import feature.product.model.ProductName

fun ProductNameDataModel.toProductName(): ProductName {
    return ProductName(
        type = type,
        variant = variant,
        value = value
    )
}

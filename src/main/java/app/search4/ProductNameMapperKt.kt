/*
 * Converts a product name data model into its UI model by copying type, variant and value field
 * for field.
 */
package app.search4

import com.landevia.data.srp.model.ProductNameDataModel
import feature.product.model.ProductName

internal fun ProductNameDataModel.toProductNameUi(): ProductName = ProductName(
    type = this.type,
    variant = this.variant,
    value = this.value
)

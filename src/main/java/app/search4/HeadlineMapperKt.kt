/*
 * Maps a search headline data model to the UI headline, copying text and variant unchanged.
 */
package app.search4

import com.landevia.data.srp.model.HeadlineDataModel
import feature.product.model.ProductHeadline

internal fun HeadlineDataModel.toHeadlineUi(): ProductHeadline = ProductHeadline(
    text = this.text,
    variant = this.variant,
)

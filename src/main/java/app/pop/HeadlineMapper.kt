/*
 * Maps a headline data model to ProductHeadline, copying text and variant as they are.
 */
package app.pop

import com.landevia.data.pop.model.HeadlineDataModel
import feature.product.model.ProductHeadline

fun HeadlineDataModel.toHeadline(): ProductHeadline {
    return ProductHeadline(
        text = text,
        variant = variant
    )
}

/*
 * Shows the current formatted price in medium semilight text with horizontal padding. The text
 * uses the sale colour whenever a discount percentage is present.
 */
package app.product

import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.unit.dp
import feature.product.model.ProductPrice
import app.ui.theme.colorTextPrimary
import app.ui.theme.colorTextSale
import core.ui.theme.textMediumSemilight

@Composable
fun productPriceWidget(price: ProductPrice) {
    // A null or empty discountPercentage keeps the primary colour. Any other value, for example
    // "15", switches the price to the sale colour.
    Text(
        text = price.price,
        modifier = Modifier.padding(start = 8.dp, end = 8.dp),
        color =
            if (price.discountPercentage.isNullOrEmpty()) {
                MaterialTheme.colors.colorTextPrimary
            } else {
                MaterialTheme.colors.colorTextSale
            },
        style = MaterialTheme.typography.textMediumSemilight.copy(fontStyle = FontStyle.Normal),
    )
}

/*
 * Renders a product's text block in Compose: a column with 8dp side padding that stacks an
 * optional headline above the product's type. The headline's variant picks its colour, and the
 * type line always uses the small semilight style.
 */
package app.product

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import feature.product.model.ProductHeadline
import feature.product.model.ProductName
import app.ui.theme.colorTextPrimary
import app.ui.theme.colorTextSale
import core.ui.theme.textExtraSmallRegular
import core.ui.theme.textSmallSemilight

/**
 * Widget that displays product text and headline
 */

// A hardcoded sample product
private val previewProduct = ProductName("whatever", "more than ever", "the super ultra giga jeans")

/**
 * Only productName.type is displayed, and a null headline leaves just that single line.
 */
@Composable
fun productTextWidget(
    headline: ProductHeadline?,
    productName: ProductName
) {
    Column(
        modifier = Modifier.padding(start = 8.dp, top = 0.dp, end = 8.dp, bottom = 0.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        //Headline Text
        headline?.apply {
            // A variant of exactly "textSale" gets the sale colour, while any other value falls
            // back to the primary text colour; 4dp of bottom padding separates it from the type
            // line.
            Text(
                text = headline.text,
                modifier = Modifier.padding(0.dp, 0.dp, 0.dp, 4.dp),
                style = MaterialTheme.typography.textExtraSmallRegular.copy(
                    color =
                    when (headline.variant) {
                        "textSale" -> MaterialTheme.colorScheme.colorTextSale
                        else -> MaterialTheme.colorScheme.colorTextPrimary
                    }
                )
            )
        }

        //Product Text
        Text(
            text = productName.type,
            style = MaterialTheme.typography.textSmallSemilight
        )
    }
}

/*
 * Draws the optional EU price-disclosure rows beneath a product price. productEuPricingWidget
 * reads the ProductPrice flags and decides whether to draw zero, one or two rows. priceString
 * builds each row from an optional label, a struck-through amount and an optional sale-coloured
 * percentage.
 */
package app.product

import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import feature.product.model.ProductPrice
import feature.product.model.hasDiscountWithLowestPriceText
import feature.product.model.hasLowestPrice30Days
import app.ui.theme.colorTextPrimary
import app.ui.theme.colorTextSale
import core.ui.theme.textExtraSmallRegular
import core.ui.theme.textExtraSmallSemilight

@Composable
fun priceString(
    label: String?,
    price: String?,
    percent: String?,
) {
    // Each span is appended only when its argument is non-null, so a missing label, price or
    // percent simply drops that piece; with all three null the Text is still emitted, empty but
    // padded.
    val priceText =
        buildAnnotatedString {
            label?.let { label ->
                withStyle(MaterialTheme.typography.textExtraSmallSemilight.toSpanStyle()) { append("$label ") }
            }
            price?.let { price ->
                withStyle(
                    MaterialTheme.typography.textExtraSmallSemilight
                        .toSpanStyle()
                        .copy(textDecoration = TextDecoration.LineThrough),
                ) {
                    append(price)
                }
            }
            percent?.let { percent ->
                withStyle(
                    MaterialTheme.typography.textExtraSmallRegular
                        .toSpanStyle()
                        .copy(
                            color = MaterialTheme.colors.colorTextSale,
                        ),
                ) {
                    // The caller passes only the number, so percent "20" renders as " (-20%)"
                    // after the struck-through amount.
                    append(" (-$percent%)")
                }
            }
        }
    Text(
        text =
            buildAnnotatedString {
                // The prebuilt spans are nested inside a paragraph style so the whole row takes
                // its paragraph-level settings from the same typography entry as the label and
                // amount.
                withStyle(MaterialTheme.typography.textExtraSmallSemilight.toParagraphStyle()) {
                    append(priceText)
                }
            },
        color = MaterialTheme.colors.colorTextPrimary,
        modifier =
            Modifier.padding(
                start = 8.dp,
                end = 8.dp,
            ),
    )
}

@Composable
fun productEuPricingWidget(price: ProductPrice) {
    // The 30-day case draws two rows: the lowest 30-day price with its flag first, then the old
    // price with the discount. The second case draws one row that pairs the lowest-price label
    // with the old price. When neither flag holds, nothing is drawn.
    if (price.hasLowestPrice30Days) {
        priceString(
            label = price.lowestPriceText,
            price = price.lowestPrice30DaysFormatted,
            percent = price.lowestPrice30DaysDiscountFlag,
        )
        priceString(
            label = price.strikePriceText,
            price = price.oldPrice,
            percent = price.discountPercentage,
        )
    } else if (price.hasDiscountWithLowestPriceText) {
        priceString(
            label = price.lowestPriceText,
            price = price.oldPrice,
            percent = price.discountPercentage,
        )
    }
}

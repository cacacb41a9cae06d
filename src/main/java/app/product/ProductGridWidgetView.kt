/*
 * Shows paged products in a two-column lazy grid. Each cell stacks the image, headline and name,
 * current price and EU pricing rows, then a spacer. The whole cell is clickable and hands the
 * product at that index to onSelectProduct. Every cell reads its product from the LazyPagingItems
 * by index, so the grid depends on the paging source for both count and content.
 */
package app.product

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.paging.compose.LazyPagingItems
import feature.product.model.Product
import app.ui.theme.colorBackgroundPrimary

@Composable
fun productGridWidget(
    products: LazyPagingItems<Product>,
    onSelectProduct: (product: Product) -> Unit,
) {
    LazyVerticalGrid(
        columns = GridCells.Fixed(2),
        modifier =
            Modifier
                .testTag("popContainer")
                .fillMaxWidth()
                .background(color = MaterialTheme.colors.colorBackgroundPrimary),
        verticalArrangement = Arrangement.spacedBy(2.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        // One cell is created per item the pager currently reports. Indexing products[it] also
        // tells Paging Compose which position is being accessed, which drives loading of further
        // pages.
        items(products.itemCount) {
            Column(
                modifier =
                    Modifier.clickable {
                        // requireNotNull throws IllegalArgumentException if the slot is still an
                        // unloaded null placeholder at tap time.
                        onSelectProduct(requireNotNull(products[it]))
                    },
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Each loaded product must have a non-null imageURL, productName and price, or
                // requireNotNull throws during composition. The headline is the only field passed
                // through as nullable.
                productImageWidget(requireNotNull(products[it]?.imageURL))
                productTextWidget(products[it]?.headline, requireNotNull(products[it]?.productName))
                productPriceWidget(requireNotNull(products[it]?.price))
                productEuPricingWidget(requireNotNull(products[it]?.price))
                // This 16dp gap separates grid rows in addition to the grid's own 2dp vertical
                // spacing.
                Spacer(modifier = Modifier.height(16.dp))
            }
        }
    }
}

/*
 * Keeps composable lambdas as vals so they can be passed straight into parameters.
 * gridItemSkeleton is the item content for ProductGridSkeleton. The remaining vals build grid
 * variants with no header or with an image-like header.
 */
package skeleton.product

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.skeleton.TextSkeleton

object ProductGridSkeletonLambdas {

    /**
     * Typed as LazyGridItemScope.(Int) so it matches the itemContent parameter of items(). The Int
     * index goes unused.
     */
    val gridItemSkeleton: @Composable LazyGridItemScope.(Int) -> Unit = @Composable {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            ProductImageSkeleton()
            // Below the image sit two text blocks, each with 16dp top padding, of 110dp and 64dp.
            // That makes each cell 206dp taller than its image.
            TextSkeleton(
                modifier = Modifier
                    .padding(start = 16.dp, top = 16.dp)
                    .height(110.dp)
            )
            TextSkeleton(
                modifier = Modifier
                    .padding(
                        start = 16.dp,
                        top = 16.dp
                    )
                    .height(64.dp)
            )
        }
    }
    /**
     * A no-op header slot, so the grid shows only its six cells.
     */
    val emptyContent: @Composable () -> Unit = @Composable {
    }
    val productGridPreview: @Composable () -> Unit = @Composable {
        ProductGridSkeleton(
            topContent = emptyContent
        )
    }
    /**
     * offset shifts drawing down 24dp without changing the measured size. The block can therefore
     * overlap the 32dp row spacing below it.
     */
    val productImagePreview: @Composable () -> Unit = @Composable {
        TextSkeleton(
            modifier = Modifier
                .offset(y = 24.dp)
                .padding(horizontal = 62.dp)
                .height(150.dp)
        )
    }
    val productGridPreviewWithTop: @Composable () -> Unit = @Composable {
        ProductGridSkeleton(
            topContent = productImagePreview
        )
    }
}

/*
 * Renders a two-column lazy grid that stands in for product content: one caller-supplied header
 * row spanning the full width, then six identical placeholder cells drawn by
 * ProductGridSkeletonLambdas.gridItemSkeleton.
 */
package skeleton.product

import androidx.compose.runtime.Composable
import androidx.compose.foundation.background
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.theme.colorBackgroundPrimary

@Composable
fun ProductGridSkeleton(
    modifier: Modifier = Modifier,
    topContent: @Composable () -> Unit
) {
    LazyVerticalGrid(
        columns = GridCells.Fixed(2),
        modifier = modifier
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.colorBackgroundPrimary),
        verticalArrangement = Arrangement.spacedBy(32.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp)
    ) {

        // The span of 2 equals the fixed column count, so the header fills the whole first row.
        // Change both together, or the header will share its row with a placeholder cell.
        item(span = { GridItemSpan(2) }) {
            topContent()
        }

        // The cell count is fixed at six. Each cell receives its index, but the shared lambda
        // ignores it, so all cells look the same.
        items(6, itemContent = ProductGridSkeletonLambdas.gridItemSkeleton)
    }
}

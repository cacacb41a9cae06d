/*
 * Repeats the given content count times in a vertically centred row with 12 dp gaps.
 */
package app.skeleton

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun ChipListSkeleton(
    count: Int,
    modifier: Modifier = Modifier,
    content: @Composable RowScope.() -> Unit
) {
    Row(
        modifier = modifier.wrapContentHeight(
            align = Alignment.CenterVertically,
            unbounded = true,
        ),
        horizontalArrangement = Arrangement.spacedBy(space = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A count of zero or less draws nothing and leaves an empty row.
        repeat(count) {
            content()
        }
    }
}

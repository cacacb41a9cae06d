/*
 * Draws one bottom bar item for each MainTab entry, in the order of MainTab.entries, and marks as
 * selected the one whose position equals state.selectedIndex. Clicks change nothing here; they
 * only go out through the two callbacks, so the caller has to pass the new selection back in state
 * before the highlight moves.
 */
package bottomnavigation

import androidx.compose.material.Badge
import androidx.compose.material.BadgedBox
import androidx.compose.material.BottomNavigation
import androidx.compose.material.BottomNavigationItem
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.navigation4.MainTab

/**
 * The five tabs. Selecting another tab reports it with its index; selecting the current one again
 * asks for its first screen. The cart and wishlist tabs carry their counts as badges.
 */
@Composable
fun BottomNavigationBar(
    state: BottomNavigationUiState,
    onItemSelected: (Int, MainTab) -> Unit,
    onScrollToTopRequested: () -> Unit
) {
    BottomNavigation(backgroundColor = MaterialTheme.colors.surface) {
        // The index is the tab's position in MainTab.entries, so reordering the enum changes both
        // the index reported to onItemSelected and the one compared with selectedIndex.
        MainTab.entries.forEachIndexed { index, tab ->
            val count = when (tab) {
                // Only these two tabs take a count; every other tab gets 0, and a badge appears
                // only for a count above 0, so a zero or negative count shows no badge.
                MainTab.CART -> state.basketCount
                MainTab.WISHLIST -> state.wishlistCount
                else -> 0
            }
            // The test tag is the tab's tabId, so UI tests find an item by that id rather than by
            // its position.
            BottomNavigationItem(
                modifier = Modifier.testTag(tab.tabId),
                selected = index == state.selectedIndex,
                onClick = {
                    if (index == state.selectedIndex) onScrollToTopRequested() else onItemSelected(index, tab)
                },
                icon = {
                    BadgedBox(badge = { if (count > 0) Badge { Text(count.toString()) } }) {
                        Icon(painterResource(tab.iconRes), contentDescription = null)
                    }
                },
                label = { Text(stringResource(tab.titleRes)) }
            )
        }
    }
}

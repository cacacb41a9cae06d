/*
 * Holds two composable lambdas that draw the search bar's leading icon and its action icon.
 */
package app.search8

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.search6.R

val searchBarIcon = @Composable {
    Image(painter = painterResource(R.drawable.search_bar_icon),
        contentDescription = null)
}

/**
 * The description joins two string resources with a space, while the leading icon has none and is
 * skipped by accessibility.
 */
val searchBarActionIcon = @Composable {
    Image(painter = painterResource(R.drawable.search_bar_action_icon),
        contentDescription = "${stringResource(R.string.search_bar_icon_label)} ${stringResource(R.string.search_title)}")
}

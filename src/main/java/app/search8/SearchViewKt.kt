/*
 * Provides composable lambdas for the search title and the search view icon, plus one that renders
 * searchScreen in its default idle state with every callback set to do nothing.
 */
package app.search8

import androidx.compose.foundation.Image
import androidx.compose.foundation.focusable
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import app.search6.R
import app.search7.SearchState
import app.search7.SearchUiState
import core.ui.theme.headlineExtraSmall

val searchTitle = @Composable {
    Text(
        text = stringResource(R.string.search_title),
        modifier =
            Modifier.semantics {
                // Marking the text as a heading lets accessibility heading navigation land on it,
                // and focusable makes it reachable by focus.
                heading()
            }.focusable(),
        style = MaterialTheme.typography.headlineExtraSmall,
    )
}

val searchViewIcon = @Composable {
    Image(
        painter = painterResource(R.drawable.search_view_icon),
        contentDescription = stringResource(R.string.search_view_icon_description),
    )
}

val idleSearchScreen = @Composable {
    // Passes the default UI state together with Idling, and every callback is empty, so
    // interacting with this screen changes nothing.
    searchScreen(
        searchUiState = SearchUiState.DEFAULT_STATE,
        searchBarDevUiState = SearchState.Idling,
        onSearchQueryChanged = {},
        onSearch = { _, _ -> },
        onDeleteLastSearchesClick = {},
        onGenderClick = {},
        onScannerClick = {},
        onStoreFinderClick = {},
        onBackPressed = {},
    )
}

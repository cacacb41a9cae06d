/*
 * Builds the search screen in Compose: a top bar with a back button, a search bar that takes focus
 * shortly after the screen appears, an optional gender bar, then exactly one of suggested
 * searches, last searches or a no-searches message, followed by the scanner and store-finder
 * buttons. All data arrives through SearchUiState and the search-bar state, and every user action
 * leaves through a callback. Each path that starts a search hides the soft keyboard first and
 * passes onSearch the term plus a source label: "standard", "suggestion" or "last search". The
 * only object the screen creates for itself is a remembered FocusRequester.
 */
package app.search8

import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import ui.components.view.LoadingScreen
import app.search7.LastSearchesState as LastSearchesUiState
import app.search7.SearchState as SearchBarDevUiState
import app.search7.SuggestionItem as SearchSuggestion
import app.search7.SearchUiState
import app.gender.GenderBar
import app.search6.SearchIcons
import app.search6.SearchStrings
import app.search6.isValidTerm
import kotlinx.coroutines.delay
import core.ui.theme.headlineExtraSmall
import core.ui.theme.linkText
import core.ui.theme.textMediumRegular

/**
 * Lays out the action buttons in a centred row. The scanner button always appears, and the
 * store-finder button appears only when showStoreFinder is true. An 8 dp spacer sits before and
 * after the scanner button, so with the store finder hidden the scanner still has 8 dp on both
 * sides.
 */
@Composable
private fun buttonBoxContainer(
    showStoreFinder: Boolean,
    onScannerClick: () -> Unit,
    onStoreFinderClick: () -> Unit,
) {
    Row(
        horizontalArrangement = Arrangement.Center,
    ) {
        Spacer(modifier = Modifier.width(8.dp))
        BoxButton(
            onClick = { onScannerClick() },
            label = SearchStrings.scanner,
            icon = SearchIcons.scanner,
        )
        Spacer(modifier = Modifier.width(8.dp))
        // When this is false, no store-finder button is composed at all, not just hidden, so it
        // takes no space and cannot receive clicks.
        if (showStoreFinder) {
            BoxButton(
                onClick = { onStoreFinderClick() },
                label = SearchStrings.storeFinder,
                icon = SearchIcons.storeFinder,
            )
        }
    }
}

/**
 * Shows the "last searches" header with a delete link on the right, then one clickable row for
 * each stored search string. The modifier parameter applies only to the header row, not to the
 * list below it.
 */
@Composable
private fun lastSearches(
    onLastSearchClick: (String) -> Unit,
    onDeleteLastSearchesClick: () -> Unit,
    uiState: LastSearchesUiState,
    modifier: Modifier = Modifier,
) {
    Column {
        Row(
            modifier = modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // heading() lets screen readers jump to this title as a section heading, and
            // focusable() lets it take focus while navigating.
            Text(
                modifier =
                    Modifier
                        .semantics {
                            heading()
                        }
                        .focusable(),
                text = stringResource(SearchStrings.lastSearches),
                style = MaterialTheme.typography.headlineExtraSmall,
            )
            // The click handler sits on the Box, so the whole padded text area is the touch
            // target, while the inner Text announces itself as a button through its Role
            // semantics.
            Box(
                modifier =
                    Modifier.clickable {
                        onDeleteLastSearchesClick()
                    },
            ) {
                Text(
                    modifier =
                        Modifier
                            .padding(horizontal = 16.dp, vertical = 4.dp)
                            .semantics {
                                role = Role.Button
                            },
                    text = stringResource(SearchStrings.deleteLastSearches),
                    style = MaterialTheme.typography.linkText,
                )
            }
        }
        Spacer(modifier = Modifier.height(8.dp))
        // Items are built by index from uiState.searches. A null contentType puts every row under
        // one shared type, so composed rows can be reused for any entry.
        LazyColumn {
            items(
                count = uiState.searches.size,
                contentType = { null },
            ) {
                val lastSearch = uiState.searches[it]
                SuggestedSearchItem(
                    modifier =
                        Modifier.clickable {
                            // Passes the stored string unchanged. The caller tags it with "last
                            // search" as its source.
                            onLastSearchClick(lastSearch)
                        },
                    text = lastSearch,
                )
            }
        }
    }
}

/**
 * Stateless screen: the parent owns the query, suggestions, history and loading state, and reacts
 * to the callbacks. onSearch takes the term and a source label that tells the three search paths
 * apart.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun searchScreen(
    searchUiState: SearchUiState,
    searchBarDevUiState: SearchBarDevUiState,
    onSearchQueryChanged: (query: String) -> Unit,
    onSearch: (String, String) -> Unit,
    onDeleteLastSearchesClick: () -> Unit,
    onGenderClick: (String) -> Unit,
    onScannerClick: () -> Unit,
    onStoreFinderClick: () -> Unit,
    onBackPressed: () -> Unit,
) {
    // remember keeps one FocusRequester across recompositions, so the launched effect below and
    // the SearchBar refer to the same instance.
    val focusRequester = remember { FocusRequester() }
    val keyboardController = LocalSoftwareKeyboardController.current
    // Keyed on Unit, this runs once each time the screen enters composition. It waits 500 ms and
    // then focuses the search bar. If the screen leaves composition before the delay ends, the
    // coroutine is cancelled and no focus request is made.
    LaunchedEffect(Unit) {
        delay(500)
        focusRequester.requestFocus()
    }
    Scaffold(
        modifier =
            Modifier.semantics {
                // Exposes testTag values such as "backButton" as resource ids, so UI automation
                // tools outside Compose can find the nodes.
                testTagsAsResourceId = true
            },
        topBar = {
            TopAppBar(
                title = {},
                navigationIcon = {
                    IconButton(
                        onClick = {
                            keyboardController?.hide()
                            onBackPressed()
                        },
                        modifier =
                            Modifier
                                .testTag("backButton")
                                .focusable()
                                .semantics {
                                    role = Role.Button
                                },
                    ) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                    }
                },
            )
        },
    ) { paddingValues ->
        Box(modifier = Modifier.fillMaxSize().padding(paddingValues)) {
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                Spacer(Modifier.height(16.dp))
                SearchBar(
                    value = searchUiState.query,
                    onValueChange = onSearchQueryChanged,
                    onSearch = {
                        // Only valid queries start a search
                        if (it.isValidTerm()) {
                            // The keyboard is hidden only for a valid term. For an invalid one,
                            // the keyboard stays open and onSearch is not called.
                            keyboardController?.hide()
                            onSearch(it, "standard")
                        }
                    },
                    placeHolderText = "",
                    focusRequester = focusRequester,
                    hasError =
                        if (searchBarDevUiState is SearchBarDevUiState.Success) {
                            searchBarDevUiState.hasError
                        } else {
                            Pair(false, "")
                        },
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp),
                )
                Spacer(modifier = Modifier.height(22.dp))
                // The gender bar and its 16 dp spacer are composed only when genders is non-empty,
                // so an empty list leaves no gap.
                if (searchUiState.genders.isNotEmpty()) {
                    GenderBar(searchUiState.genders, onGenderClick = onGenderClick)
                    Spacer(modifier = Modifier.height(16.dp))
                }

                // Suggestions take priority: last searches show only when there are no
                // suggestions, and the message shows only when both lists are empty. For example,
                // a typed query that returns suggestions hides the history, even if the history
                // has entries.
                if (searchUiState.suggestedSearchResults.isNotEmpty()) {
                    // Suggested searches section
                    suggestedSearches(
                        onSuggestedSearchClick = { searchTerm ->
                            keyboardController?.hide()
                            onSearch(searchTerm, "suggestion")
                        },
                        suggestedSearches = searchUiState.suggestedSearchResults,
                    )
                } else if (searchUiState.lastSearches.searches.isNotEmpty()) {
                    // Last searches section
                    lastSearches(
                        onLastSearchClick = { lastSearch ->
                            keyboardController?.hide()
                            onSearch(lastSearch, "last search")
                        },
                        onDeleteLastSearchesClick = onDeleteLastSearchesClick,
                        uiState = searchUiState.lastSearches,
                    )
                } else {
                    // No suggestions and no last searches
                    Text(
                        text = stringResource(SearchStrings.noSearches),
                        modifier = Modifier.padding(start = 42.dp, end = 42.dp),
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.textMediumRegular,
                    )
                }
                // The button row sits below whichever section was chosen above, so its vertical
                // position shifts with that section's height.
                Spacer(modifier = Modifier.height(32.dp))
                buttonBoxContainer(
                    showStoreFinder = searchUiState.hasStoreFinder,
                    onScannerClick = {
                        keyboardController?.hide()
                        onScannerClick()
                    },
                    onStoreFinderClick = {
                        keyboardController?.hide()
                        onStoreFinderClick()
                    },
                )
            }
            // Composed after the Column inside the same Box, so the loading screen is drawn on top
            // of the content and fills the area inside the Scaffold padding.
            if (searchUiState.isLoading) {
                LoadingScreen(
                    Modifier
                        .fillMaxSize(),
                )
            }
        }
    }
}

/**
 * Same header and list layout as lastSearches but without a delete link. Each row shows the query
 * of a SearchSuggestion, and clicking the row sends that query back to the caller.
 */
@Composable
private fun suggestedSearches(
    onSuggestedSearchClick: (String) -> Unit,
    suggestedSearches: List<SearchSuggestion>,
    modifier: Modifier = Modifier,
) {
    Column {
        Row(
            modifier = modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                modifier =
                    Modifier
                        .semantics {
                            heading()
                        }
                        .focusable(),
                text = stringResource(SearchStrings.suggestedSearches),
                style = MaterialTheme.typography.headlineExtraSmall,
            )
        }
        Spacer(modifier = Modifier.height(8.dp))
        LazyColumn {
            items(
                count = suggestedSearches.size,
                contentType = { null },
            ) {
                val suggestion = suggestedSearches[it]
                SuggestedSearchItem(
                    modifier =
                        Modifier.clickable {
                            // Only suggestion.query is passed on, and the caller tags the search
                            // with "suggestion" as its source.
                            onSuggestedSearchClick(suggestion.query)
                        },
                    text = suggestion.query,
                )
            }
        }
    }
}

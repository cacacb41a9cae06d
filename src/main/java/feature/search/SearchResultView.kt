/*
 * Draws the search results in Compose. searchResultView chooses what SearchScreen's content shows
 * from the SearchState: SearchScreen supplies the top bar and swaps the content for ErrorView on
 * errors, EmptyResultView covers a search with no products, and LoadingView fades the grid
 * skeleton in and out. State flows down from SearchState and the paged items, and clicks flow back
 * up through the lambdas. Tracking runs in LaunchedEffects, so a report is sent when the effect's
 * keys change or its branch enters composition again, not on every recomposition.
 */
package feature.search

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.paging.compose.LazyPagingItems
import app.product.productGridWidget
import app.search.state.SearchState
import app.search.tracking.SearchTracker
import app.skeleton.TextSkeleton
import core.ui.theme.textLargeSemilight
import core.ui.theme.textMediumRegular
import feature.product.model.Product
import skeleton.product.ProductGridSkeleton
import ui.components.view.ErrorView
import ui.components.view.FilterButtonView

/**
 * The search results: the products found, paged, with the filter button; no hits shows the empty
 * view. The first page of each search is reported to [callback] with the screen's origin.
 */
@Composable
fun searchResultView(
    uiState: SearchState,
    pagingState: LazyPagingItems<Product>,
    setOnProductClicked: (Product) -> Unit,
    setOnBackClicked: () -> Unit,
    setOnFilterClicked: () -> Unit,
    onCloseClicked: () -> Unit,
    callback: SearchTracker,
    onRetryClicked: () -> Unit,
    originCaller: String,
) {
    // SearchScreen calls this lambda only when the state is not an Error, so the branches below
    // never see SearchState.Error.
    SearchScreen(uiState, onRetryClicked, setOnBackClicked) {
        when {
            // Any non-Success state that reaches here gets the skeleton shown at once. The unkeyed
            // remember keeps the value true for as long as this branch stays composed.
            uiState !is SearchState.Success -> LoadingView(remember { mutableStateOf(true) })
            // With zero products the paged items are not drawn at all, and only the empty view is
            // shown.
            uiState.totalProducts == 0 -> EmptyResultView(
                navigationTitle = uiState.query,
                searchResultText = uiState.searchResultText,
                selectedFiltersCount = uiState.selectedFiltersCount,
                searchTracker = callback,
                onBackClick = onCloseClicked,
                currentItem = originCaller,
            )
            else -> {
                // Keyed on query and total, a filter change on the same query (for example 40
                // products becoming 12) reports again, while originCaller alone changing does not.
                // Leaving this branch for Loading and coming back restarts the effect, so the same
                // search is reported again.
                LaunchedEffect(uiState.query, uiState.totalProducts) {
                    callback.trackSearchResult(uiState.query, uiState.totalProducts, originCaller)
                }
                // Children stack in order: the grid column, then the filter button over its
                // bottom-right corner, then the loading skeleton on top of both.
                Box(Modifier.fillMaxSize()) {
                    Column {
                        Text(
                            uiState.searchResultText,
                            Modifier.padding(16.dp).testTag("searchResultText"),
                            style = MaterialTheme.typography.textMediumRegular,
                        )
                        productGridWidget(products = pagingState, onSelectProduct = setOnProductClicked)
                    }
                    Box(Modifier.align(Alignment.BottomEnd).padding(16.dp)) {
                        FilterButtonView(uiState.selectedFiltersCount, setOnFilterClicked)
                    }
                    // Keying remember on isLoading creates a fresh state each time the flag flips,
                    // so the overlay follows uiState.isLoading while results are shown, for
                    // example during a reload after filtering.
                    LoadingView(remember(uiState.isLoading) { mutableStateOf(uiState.isLoading) })
                }
            }
        }
    }
}

/** The results screen's frame: the title bar with back, and the error view with retry. */
@Composable
fun SearchScreen(
    searchState: SearchState,
    onRetry: () -> Unit,
    onBackIconClick: () -> Unit,
    content: @Composable () -> Unit,
) {
    Scaffold(
        topBar = {
            TopAppBar(
                title = {
                    if (searchState is SearchState.Success) {
                        // Only Success has a title; Loading shows a skeleton in its place, and any
                        // other state leaves the title empty.
                        Text(
                            searchState.navigationTitle,
                            Modifier.semantics { heading() },
                            style = MaterialTheme.typography.textLargeSemilight,
                        )
                    } else if (searchState is SearchState.Loading) {
                        TextSkeleton()
                    }
                },
                navigationIcon = {
                    IconButton(onClick = onBackIconClick, modifier = Modifier.testTag("backButton")) {
                        // The back button is shown in every state, including the error view.
                        Icon(Icons.Filled.ArrowBack, stringResource(R.string.search_back))
                    }
                },
                elevation = 0.dp,
            )
        },
    ) { padding ->
        Box(Modifier.fillMaxSize().padding(padding)) {
            // An error replaces the whole content, and retry is the only action offered besides
            // back.
            if (searchState is SearchState.Error) {
                ErrorView(searchState.errorData, onRetryButtonPressed = onRetry)
            } else {
                content()
            }
        }
    }
}

/** No product matched: says so for the query, and reports the empty search once. */
@Composable
fun EmptyResultView(
    navigationTitle: String,
    searchResultText: String,
    selectedFiltersCount: Int,
    searchTracker: SearchTracker,
    onBackClick: () -> Unit,
    currentItem: String,
) {
    // navigationTitle holds the query here, because searchResultView passes uiState.query.
    // Changing the filter count with the same query reports the empty result again, always with 0
    // as the count.
    LaunchedEffect(navigationTitle, selectedFiltersCount) {
        searchTracker.trackNoSearchResult(navigationTitle, 0, currentItem)
    }
    Column(Modifier.fillMaxSize().padding(24.dp).testTag("emptyResultView")) {
        Text(
            stringResource(R.string.search_no_result, navigationTitle),
            Modifier.semantics { heading() },
            style = MaterialTheme.typography.textLargeSemilight,
        )
        // The second line is drawn only when the result text is non-empty.
        if (searchResultText.isNotEmpty()) {
            Text(searchResultText, Modifier.padding(top = 8.dp), style = MaterialTheme.typography.textMediumRegular)
        }
        // This button calls onBackClick, which searchResultView wires to onCloseClicked rather
        // than to the top bar's back handler.
        IconButton(onClick = onBackClick, modifier = Modifier.padding(top = 16.dp).testTag("closeButton")) {
            Icon(Icons.Filled.Close, stringResource(R.string.search_new_search))
        }
    }
}

/** The product grid's placeholder while a search loads. */
@Composable
fun LoadingView(isLoading: MutableState<Boolean>) {
    // Reading value here recomposes this view when the state changes, and AnimatedVisibility then
    // animates the skeleton in or out.
    AnimatedVisibility(visible = isLoading.value) {
        ProductGridSkeleton { TextSkeleton(Modifier.padding(16.dp)) }
    }
}

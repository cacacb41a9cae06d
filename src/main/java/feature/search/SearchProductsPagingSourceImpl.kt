/*
 * Loads search results one page at a time for the paging library, fetching each page through
 * GetSearchResultUseCase with a shared SearchRequest whose page field it overwrites. On success it
 * publishes a SearchState.Success to the shared searchResultUiState flow, sends a loading-time
 * record for page 1 to productsFetchFinished, and returns the page with its neighbour keys. On
 * failure it publishes SearchState.Error through errorHandler and returns LoadResult.Error.
 * getRefreshKey chooses the page to reload from the current scroll position.
 */
package feature.search

import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import app.core.Result
import app.search4.SearchRequest
import app.search.state.SearchState
import app.search.tracking.TrackingLoadingTime
import app.search5.GetSearchResultUseCase
import feature.product.model.Product
import app.error.ErrorHandler
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * customerName and selectedFiltersCount are copied unchanged into every Success state;
 * searchRequest is mutated by each load.
 */
internal class SearchProductsPagingSourceImpl(
  private val searchRequest: SearchRequest,
  private val customerName: String,
  private val selectedFiltersCount: Int,
  private val searchResultUiState: MutableStateFlow<SearchState>,
  private val productsFetchFinished: Channel<TrackingLoadingTime>,
  private val errorHandler: ErrorHandler,
  private val getSearchResultUseCase: GetSearchResultUseCase,
) : PagingSource<Int, Product>() {
  override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Product> {
    // Keys are 1-based, and a missing key means the initial load.
    val page = params.key ?: 1
    // Taken before the request, so the tracking record holds the moment fetching began, in
    // milliseconds as a Double.
    val startTime = System.currentTimeMillis().toDouble()
    // The request is changed in place and must carry the page before execute is called.
    searchRequest.page = page
    return when (val result = getSearchResultUseCase.execute(searchRequest)) {
      is Result.Success -> {
        val searchResult = result.data
        // Every successful page overwrites the UI state, so the title and counts from the most
        // recently loaded page are the ones shown.
        searchResultUiState.value =
          SearchState.Success(
            query = searchRequest.query,
            navigationTitle = searchResult.navigationTitle,
            searchResultText = searchResult.searchResultText,
            totalProducts = searchResult.totalProducts,
            customerName = customerName,
            selectedFiltersCount = selectedFiltersCount
          )
        if (page == 1) {
          // Only page 1 reports loading time; send may suspend the load until the channel accepts
          // the record.
          productsFetchFinished.send(
            TrackingLoadingTime(searchRequest.query, searchResult.totalProducts, startTime)
          )
        }

        // Pages of 60: with 150 products page 3 is the last, and up to 60 products the first page
        // has no next key.
        LoadResult.Page(
          data = searchResult.products,
          prevKey = if (page == 1) null else page - 1,
          nextKey = if (page < (searchResult.totalProducts + 59) / 60) page + 1 else null
        )
      }

      is Result.Error -> {
        // The same error is turned into ErrorData for the UI and also returned to the paging
        // library.
        searchResultUiState.value = SearchState.Error(errorHandler.toErrorData(result.error))
        LoadResult.Error(result.error)
      }
    }
  }

  override fun getRefreshKey(state: PagingState<Int, Product>): Int? {
    // If the anchor is in page 3 (prevKey 2), this returns 3. For page 1, prevKey is null, so
    // nextKey 2 minus 1 gives 1. If there is no anchor, or both keys are null, it returns null.
    return state.anchorPosition?.let { anchorPosition ->
      state.closestPageToPosition(anchorPosition)?.prevKey?.plus(1)
        ?: state.closestPageToPosition(anchorPosition)?.nextKey?.minus(1)
    }
  }
}

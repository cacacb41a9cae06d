/*
 * Loads products page by page for a paging list and publishes related screen state as a side
 * effect of each load. Each load sets the page on the shared request and calls the use case. On
 * success it writes a Success UI state with title, total count and top categories, and returns a
 * page with neighbour keys. Only the first page also sends a fetch event on the channel. On
 * failure it writes an Error UI state and returns a paging error.
 */
package feature.pop

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.error.ErrorHandler
import app.core.Result
import app.pop.PopRequest
import app.pop2.GetPopResultUseCase
import app.tracking.PopFetchEvent
import feature.pop.model.uistate.PopUiState
import feature.product.model.Product
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow

class PopProductsPagingSourceImpl(
    private val popRequest: PopRequest,
    private val popUiState: MutableStateFlow<PopUiState>,
    private val selectedFiltersCount: Int,
    private val productsFetchFinished: Channel<PopFetchEvent>,
    private val errorHandler: ErrorHandler,
    private val getPopResultUseCase: GetPopResultUseCase,
) : PagingSource<Int, Product>() {
    /**
     * Load pages by page number.
     */
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Product> {
        // A null key means the initial load or a refresh with no anchor, so paging starts at page
        // 1.
        val page = params.key ?: 1
        // The request object is shared with the view model, so each load overwrites its page
        // before the call.
        popRequest.page = page
        when (val result = getPopResultUseCase.execute(popRequest)) {
            is Result.Success -> {
                val categoryTitle = result.data.navigationTitle
                val productCount = result.data.totalProducts
                val topCategories = result.data.topCategories.map {
                    // Only the top category whose id equals the requested category id is marked
                    // selected.
                    it.copy(selected = popRequest.categoryId == it.id)
                }

                // Every successful page, not just the first, replaces the UI state, which clears
                // any Loading state.
                popUiState.value = PopUiState.Success(
                    navigationTitle = categoryTitle,
                    totalProducts = productCount,
                    selectedFiltersCount = selectedFiltersCount,
                    topCategories = topCategories,
                )

                if (page == 1) {
                    // The view model creates this channel as rendezvous, so the send suspends the
                    // load until a collector of the fetch flow receives the event.
                    productsFetchFinished.send(
                        PopFetchEvent(
                            categoryTitle,
                            popRequest.categoryId,
                            productCount.toString()
                        )
                    )
                }

                // Pages of 60: with 130 products page 3 ends the list; up to 60 products there
                // is no next page.
                val lastPart = (productCount + 59).div(60)
                // With zero products the last page number is 0, so the nextKey check yields null
                // and paging stops after one page.
                return LoadResult.Page(
                    data = result.data.products,
                    prevKey = if (page == 1) null else page - 1, // previous page
                    nextKey = if (lastPart != 0 && page != lastPart) (page + 1) else null,
                    // next page or null if page is last
                )
            }

            is Result.Error -> {
                // The error handler turns the throwable into the UI state's value, while paging
                // gets the raw error.
                popUiState.value = PopUiState.Error(errorHandler.handleError(result.error))
                return LoadResult.Error(result.error)
            }

        }
    }

    /**
     * Used to re-fetch data when the invalidation occurs.
     */
    override fun getRefreshKey(state: PagingState<Int, Product>): Int? {
        // The refresh page is the one holding the anchor: a page with prevKey 2 gives 3, and page
        // 1 gives nextKey 2 minus 1, which is 1. No anchor, or a page with neither key, gives
        // null.
        return state.anchorPosition?.let { anchorPosition ->
            state.closestPageToPosition(anchorPosition)?.prevKey?.plus(1)
                ?: state.closestPageToPosition(anchorPosition)?.nextKey?.minus(1)
        }
    }
}

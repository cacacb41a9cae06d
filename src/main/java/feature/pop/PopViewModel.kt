/*
 * Reads a category id and serialized filters from saved state and builds one request, then exposes
 * the paged products, the screen state and a stream of first-page fetch events. Start loading by
 * calling fetchPopResults. Each call restarts a Pager whose paging sources write into the UI state
 * and send on the event channel. Filters can also be converted to and from strings with Gson.
 */
package feature.pop

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.error.ErrorHandler
import app.pop.PopRequest
import app.pop2.GetPopResultUseCase
import app.tracking.PopFetchEvent
import com.landevia.data.filter.model.FilterData
import com.landevia.data.filter.model.splitFromString
import com.google.gson.Gson
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import feature.pop.model.uistate.PopUiState
import feature.product.model.Product
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class PopViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val gson: Gson,
    private val errorHandler: ErrorHandler,
    private val getPopResultUseCase: GetPopResultUseCase,
) : ViewModel() {

    /**
     * A missing id becomes an empty category id rather than null.
     */
    private val popIpimId: String = savedStateHandle.get<String>("args_pop_ipim_id") ?: ""

    private val filtersArg: String? = savedStateHandle.get<String>("args_pop_filters")

    private val _uiState: MutableStateFlow<PopUiState> = MutableStateFlow(PopUiState.Loading)
    val uiState: StateFlow<PopUiState> = _uiState

    /**
     * Receiving through the flow resumes the paging source's suspended send, and each event goes
     * to one collector.
     */
    private val productsFetchFinished = Channel<PopFetchEvent>(Channel.RENDEZVOUS)
    val productsFetchFlow = productsFetchFinished.receiveAsFlow()

    private val _pagingData = MutableStateFlow<PagingData<Product>>(PagingData.empty())
    val pagingData: StateFlow<PagingData<Product>> = _pagingData

    /**
     * The paging sources mutate this same public request: they set its page on every load.
     */
    val popRequest: PopRequest = PopRequest(
        categoryId = popIpimId,
        filters = filtersArg?.splitFromString()
    )
    /**
     * Counts selected values, not filters: two filters with 2 and 3 value ids give 5. The factory
     * reads this var each time it builds a source.
     */
    var selectedFiltersCount = countSelectedFilterValues(popRequest.filters)

    private var fetchJob: Job? = null

    /**
     * Cancelling the previous job stops the old Pager, so only one collection writes the paging
     * data.
     */
    fun fetchPopResults() {
        setLoading()
        fetchJob?.cancel()
        fetchJob = viewModelScope.launch(Dispatchers.Default) {
            // The page size of 60 matches the 60-per-page math in the paging source. The prefetch
            // distance asks for the next page once 30 items from the end.
            Pager(
                config = PagingConfig(
                    pageSize = 60,
                    prefetchDistance = 30
                ),
                pagingSourceFactory = {
                    PopProductsPagingSourceImpl(
                        popRequest,
                        _uiState,
                        selectedFiltersCount,
                        productsFetchFinished,
                        errorHandler,
                        getPopResultUseCase
                    )
                }
            ).flow
                .distinctUntilChanged()
                .cachedIn(this)
                .collect {
                    // The cache is tied to this job's scope, so it lives until the next fetch
                    // cancels the job or the view model is cleared.
                    _pagingData.value = it
                }
        }
    }


    private fun setLoading() {
        // A refresh after content has loaded keeps the old Success data and only raises isLoading.
        // Otherwise the state shows Loading.
        if (_uiState.value is PopUiState.Success) {
            _uiState.update { (it as PopUiState.Success).copy(isLoading = true) }
        } else {
            _uiState.value = PopUiState.Loading
        }
    }

    fun serializeFilters(): String = FilterData.serializeFilterData(gson, popRequest.filters)

    fun deserializeFilters(filterDataString: String): List<FilterData> = FilterData.deserializeFilterData(gson, filterDataString)

    /**
     * Null filters count as 0.
     */
    private fun countSelectedFilterValues(filters: List<FilterData>?): Int {
        return filters?.sumOf { it.filterValueIds.size } ?: 0
    }
}

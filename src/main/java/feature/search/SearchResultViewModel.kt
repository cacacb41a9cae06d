/*
 * Drives a paged product search. The query and a gender filter come from saved navigation
 * arguments and are fixed into one search request at construction. Each fetchSearchResults call
 * marks the UI as refreshing, cancels any earlier collection and starts a fresh Pager. The Pager's
 * paging source gets the request, the user's first name, the page counter, and the shared UI state
 * and event channel. Pages reach the screen through pagingState, while status and timing go
 * through uiState and events.
 */
package feature.search

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.search.state.SearchState
import app.search.tracking.TrackingLoadingTime
import app.search4.SearchRequest
import app.search5.GetSearchResultUseCase
import com.landevia.data.filter.model.FilterData
import com.priritra.landevia.core.remote.config.manager.ConfigurationManager
import com.google.gson.Gson
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import app.error.ErrorHandler
import feature.product.model.Product
import session.SessionHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class SearchResultViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    configurationManager: ConfigurationManager,
    private val session: SessionHolder,
    private val gson: Gson,
    private val errorHandler: ErrorHandler,
    private val searchUseCase: GetSearchResultUseCase
) : ViewModel() {

    /**
     * Starts as Loading. The paging source is handed this flow and may replace its value, and
     * markRefreshing reads it to decide how a new fetch is signalled.
     */
    private val _uiState = MutableStateFlow<SearchState>(SearchState.Loading)
    val uiState: StateFlow<SearchState> = _uiState

    private val _state = MutableStateFlow(PagingData.empty<Product>())
    val pagingState: StateFlow<PagingData<Product>> = _state

    /**
     * This is a rendezvous channel, so a send from the paging source suspends until something
     * collecting events receives it.
     */
    private val _event = Channel<TrackingLoadingTime>()
    val events: Flow<TrackingLoadingTime> = _event.receiveAsFlow()

    /**
     * This is read each time the pager builds a paging source, so a change takes effect on the
     * next fetch or invalidation.
     */
    var page = 0
    private var searchJob: Job? = null
    private val searchQuery: String = savedStateHandle.get<String>("args_search_query") ?: ""
    private val genderIndex: Int = savedStateHandle.get<Int>("args_search_gender") ?: 0
    val searchRequest: SearchRequest

    init {
        val index =
            configurationManager.applicationConfiguration.cxpGenders?.categoryLevel ?: ""
        // Picks the gender at the navigation index; when the configuration or its genders are
        // absent, the filter gets an empty id.
        val genderId =
            configurationManager.applicationConfiguration.cxpGenders?.genders?.get(genderIndex)?.genderId
                ?: ""
        val filterList = listOf(
            FilterData(
                index,
                listOf(genderId)
            )
        )

        searchRequest = SearchRequest(
            query = searchQuery,
            filters = filterList
        )

    }

    /**
     * Keeps current results visible during a refresh: a Success state is copied with isLoading
     * set, and any other state becomes Loading.
     */
    private fun markRefreshing() {
        if (_uiState.value is SearchState.Success) {
            _uiState.update { state ->
                (state as SearchState.Success).copy(isLoading = true)
            }
        } else {
            _uiState.value = SearchState.Loading
        }
    }

    fun fetchSearchResults() {
        markRefreshing()
        // Cancelling the old job ends its collection and its cache, so only the newest pager keeps
        // feeding pagingState.
        searchJob?.cancel()
        searchJob = viewModelScope.launch(Dispatchers.IO) {
            // cachedIn uses this job's scope, so cached pages last only as long as this fetch.
            val pager = Pager(
                PagingConfig(
                    pageSize = 60,
                    prefetchDistance = 30
                )
            ) {
                SearchProductsPagingSourceImpl(
                    searchRequest,
                    session.sessionData.firstName,
                    page,
                    _uiState,
                    _event,
                    errorHandler,
                    searchUseCase
                )
            }.flow.distinctUntilChanged().cachedIn(this)
            // Runs until the next fetch starts or the view model's scope is cancelled.
            pager.collect {
                _state.value = it
            }
        }
    }

    fun parseFilters(filterDataString: String): List<FilterData> {
        return FilterData.deserializeFilterData(gson, filterDataString)
    }

    /**
     * This always serializes the filters fixed in searchRequest at construction, using the
     * injected Gson instance.
     */
    fun serializeFilters(): String {
        return FilterData.serializeFilterData(gson, searchRequest.filters)
    }
}

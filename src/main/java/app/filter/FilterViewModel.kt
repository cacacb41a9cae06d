/*
 * Runs a filter screen. It builds a FilterRequest once from the navigation arguments in the
 * SavedStateHandle, fetches results through GetFilterResultUseCase on the injected dispatcher, and
 * publishes Loading, Success or Error through state. User actions first mark the current Success
 * as reloading, then cancel fetchJob and launch a new fetch built from the selections in the
 * current state. Each successful fetch marks the filters and sort chips that match its request as
 * selected, then recounts them. Most public members cast the state to Success, so they need a
 * fetch to have succeeded first.
 */
package app.filter

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.landevia.data.filter.model.FilterData
import com.google.gson.Gson
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import app.core.Result
import app.error.ErrorHandler
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.filter2.FilterRequest
import app.filter2.FilterResult
import app.filter.state.UiState
import ui.components.view.ChipModel
import filter.usecase.GetFilterResultUseCase

@HiltViewModel
class FilterViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val gson: Gson,
    private val errorHandler: ErrorHandler,
    private val getFilterResultUseCase: GetFilterResultUseCase,
    private val coroutineDispatcher: CoroutineDispatcher
) : ViewModel() {
    /**
     * Stays Loading until fetchFilterData publishes a Success or an Error, or until resetState
     * sets it back.
     */
    private val uiState = MutableStateFlow<UiState>(UiState.Loading)
    val state: StateFlow<UiState> = uiState
    /**
     * Holds the latest fetch started by a user action. Each new action cancels it before replacing
     * it, so only one such fetch is live at a time.
     */
    private var fetchJob: Job? = null

     /**
      * Missing arguments become empty strings here, while the selected filters JSON and the
      * sorting id below stay null.
      */
     private val searchQuery = savedStateHandle.get<String>("args_search_query") ?: ""
     private val popIpimId = savedStateHandle.get<String>("args_pop_ipim_id") ?: ""
     private val selectedFiltersJson = savedStateHandle.get<String>("args_selected_filters")
    private val selectedSorting = savedStateHandle.get<String>("args_selected_sorting")
    val sitegroupName = savedStateHandle.get<String>("args_filter_page_sitegroup_name")



    /**
     * Built once. Later fetches reuse its query and categoryId but take filters and sorting from
     * the current state.
     */
    private val request = FilterRequest(
        query = searchQuery,
        sortId = selectedSorting,
        filters = FilterData.deserializeFilterData(gson, selectedFiltersJson),
        categoryId = popIpimId
    )

    /**
     * These lazy values are computed on first read and then frozen. serializedFilters and
     * selectedCount read the state at that moment and need it to be Success then.
     */
    val queryLabel by lazy { request.query }
    val categoryLabel by lazy { request.categoryId }
    val serializedFilters by lazy { FilterData.serializeFilterData(gson, getSelectedFilterData()) }
    val selectedCount by lazy { (uiState.value as UiState.Success).selectedFiltersCount }

     /**
      * Keeps only the categories.level1 entry of the original request and drops sorting. For
      * example, request filters [categories.level1, brand] refetch with just [categories.level1].
      */
     private fun resetFilter() {
        fetchJob?.cancel()
        fetchJob = viewModelScope.launch {
            fetchFilterData(FilterRequest(
                query = request.query,
                sortId = null,
                filters = request.filters?.filter { filter ->  filter.filterId == "categories.level1" },
                categoryId = request.categoryId
            ))
        }
    }

    /**
     * Marks values as selected so they match the request that produced this result. Price is
     * judged by its own values and not by the request.
     */
    private fun applySelectedFilters(filterResult: FilterResult, selectedFilters: Map<String, List<String>>): FilterResult {
        val updatedFilters = filterResult.filters.map { filter ->
            if (filter.filterId == "price") {
                // The price filter must hold values with texts min, max, current_min and
                // current_max, or first throws. Both current values become selected when either
                // bound moved. For example, min 0 and max 500 with current_min 0 and current_max
                // 300 select both. Every other price value is unselected.
                val updatedFilterValues = filter.filterValues.map { filterValue ->
                    // The current price bounds count as selected once they differ from the full range
                    val selected = when (filterValue.text) {
                        "current_min", "current_max" -> {
                            (filter.filterValues.first { it.text == "min" }.filterValueId != filter.filterValues.first { it.text == "current_min" }.filterValueId) or
                                    (filter.filterValues.first { it.text == "max" }.filterValueId != filter.filterValues.first { it.text == "current_max" }.filterValueId)
                        }
                        else -> false
                    }
                    filterValue.copy(selected = selected)
                }
                filter.copy(filterValues = updatedFilterValues)
            } else {
                // A value is selected only if the request listed its id under the same filterId.
                val updatedFilterValues = filter.filterValues.map { filterValue ->
                    val selected = selectedFilters.containsKey(filter.filterId) &&
                            selectedFilters[filter.filterId]?.contains(filterValue.filterValueId) == true
                    filterValue.copy(selected = selected)
                }
                filter.copy(filterValues = updatedFilterValues)
            }
        }
        return filterResult.copy(filters = updatedFilters)
    }

    /**
     * Counts price as one selection at most, skips categories.level1, and adds every selected
     * value of the other filters. For example, a moved price range, two brands and one category
     * give 3. A state that is not Success is left unchanged.
     */
    private fun updateSelectedCount() {
        uiState.update { current ->
        val success = current as? UiState.Success ?: return@update current
        val excludedFilters = success.filterResult.filters.filter { it.filterId != "categories.level1" }
        val priceFilter = excludedFilters.find { it.filterId == "price" }
        var selectedCount = if (priceFilter?.filterValues?.any { it.selected } == true) 1 else 0

        val remainingFilters = excludedFilters.filter { it.filterId != "price" }
        selectedCount += remainingFilters.sumOf { it.filterValues.filter { value -> value.selected }.count() }

        success.filterResult.filters

            success.copy(
                selectedFiltersCount = selectedCount
            )
        }
    }

    /**
     * Rebuilds the chips so that only those whose id equals sortId are selected. A null sortId
     * selects none with a non-null id.
     */
    private fun applySort(filterResult: FilterResult, sortId: String?): FilterResult {
        val updatedSorting = filterResult.sorting.map { sort ->
            ChipModel(
                text = sort.text,
                id = sort.id,
                selected = sortId == sort.id
            )
        }
        return filterResult.copy(sorting = updatedSorting)
    }

    /**
     * Lists the root category from the original request first, then every filter in the current
     * state with at least one selected value. If the state also marks categories.level1 values,
     * that filterId appears twice, and fetchFilterData's associate keeps the later entry.
     */
    private fun getSelectedFilterData(): List<FilterData> {
        val content = uiState.value as UiState.Success
        val rootCategoryFilter = request.filters?.find { it.filterId == "categories.level1" }
        val selectedFilterData = mutableListOf<FilterData>()

        // Добавляем выбранную основную категорию по умолчанию
        rootCategoryFilter?.let {
            selectedFilterData.add(
                FilterData(rootCategoryFilter.filterId, rootCategoryFilter.filterValueIds)
            )
        }

        // Добавляем остальные выбранные фильтры
        content.filterResult.filters.forEach { filter ->
            val hasSelectedValue = filter.filterValues.any { it.selected }
            if (hasSelectedValue) {
                selectedFilterData.add(
                    FilterData(
                        filterId = filter.filterId,
                        filterValueIds = filter.filterValues.filter { it.selected }.map { it.filterValueId }
                    )
                )
            }
        }
        return selectedFilterData
    }

    /**
     * Flips the one value matching both ids and shows the current content as reloading. The
     * launched fetch then reads the flipped selection back from the state.
     */
    fun toggleFilterValue(filterValueId: String, filterId: String) {
        val content = uiState.value as UiState.Success
        uiState.update {
            content.copy(
                filterResult = content.filterResult.copy(
                    filters = content.filterResult.filters.map { filter ->
                        filter.copy(
                            filterValues = filter.filterValues.map { filterValue ->
                                if (filter.filterId == filterId && filterValue.filterValueId == filterValueId) {
                                    filterValue.copy(selected = !filterValue.selected)
                                } else {
                                    filterValue
                                }
                            }
                        )
                    }
                ),
                reloadingFilters = true
            )
        }

        // Cancelling lets the older fetch fail its ensureActive check, so its result cannot
        // replace the newer one.
        fetchJob?.cancel()
        fetchJob = viewModelScope.launch {
            fetchFilterData(FilterRequest(
                query = request.query,
                sortId = getSelectedSortId(),
                filters = getSelectedFilterData(),
                categoryId = request.categoryId
            ))
        }
    }

    /**
     * Writes the bounds into the ids of current_min and current_max. For example, (100, 400) sets
     * them to "100" and "400". After the fetch, applySelectedFilters recompares them with min and
     * max, so a range equal to the full range ends up unselected.
     */
    fun selectPriceRange(startPrice: Int, endPrice: Int) {
        val content = uiState.value as UiState.Success
        uiState.update {
            content.copy(
                filterResult = content.filterResult.copy(
                    filters = content.filterResult.filters.map { filter ->
                        if (filter.filterId == "price") {
                            filter.copy(
                                filterValues = filter.filterValues.map { filterValue ->
                                    when (filterValue.text) {
                                        "current_min" -> filterValue.copy(filterValueId = startPrice.toString(), selected = true)
                                        "current_max" -> filterValue.copy(filterValueId = endPrice.toString(), selected = true)
                                        else -> filterValue
                                    }
                                }
                            )
                        } else {
                            filter
                        }
                    }
                ),
                reloadingFilters = true
            )
        }

            fetchJob?.cancel()
            fetchJob = viewModelScope.launch {
                fetchFilterData(FilterRequest(
                    query = request.query,
                    sortId = getSelectedSortId(),
                    filters = getSelectedFilterData(),
                    categoryId = request.categoryId
                ))
            }

    }

    /**
     * Sorting is single-choice: the tapped chip flips and all others clear, so tapping the
     * selected chip clears every chip. No fetch starts here. The choice is sent by the next fetch
     * through getSelectedSortId.
     */
    fun toggleChip(chipModel: ChipModel) {
        uiState.update {
            val content = it as UiState.Success
            content.copy(
                filterResult = content.filterResult.copy(
                    sorting = content.filterResult.sorting.map { sorting ->
                        if (sorting.id == chipModel.id) {
                            sorting.copy(selected = !sorting.selected)
                        } else {
                            sorting.copy(selected = false)
                        }
                    }
                )
            )
        }
    }

    /**
     * Defaults to the constructor's request. Runs on the injected dispatcher, while the job's
     * cancellation is checked before each write.
     */
    suspend fun fetchFilterData(filterRequest: FilterRequest = request) {
        withContext(coroutineDispatcher){
            when (val result = getFilterResultUseCase.execute(filterRequest)) {
                is Result.Success -> {
                    // associate keeps the last entry for a repeated filterId.
                    val selectedFilters: Map<String, List<String>> = filterRequest.filters?.associate { it.filterId to it.filterValueIds } ?: emptyMap()
                    val sortedResult = applySort(result.data as FilterResult, filterRequest.sortId)
                    // Sorting is applied before selection marking, and both return copies.
                    val updatedResult = applySelectedFilters(sortedResult, selectedFilters)
                    // Throws CancellationException if this fetch was superseded, so a stale result
                    // is never published.
                    ensureActive()
                    // The count starts at 0 and reloading is cleared. updateSelectedCount then
                    // fills in the real count from the marked result.
                    uiState.value = UiState.Success(updatedResult, 0, false)
                    updateSelectedCount()
                }
                is Result.Error -> {
                    ensureActive()
                    uiState.value = UiState.Error(errorHandler.handle(result.error))
                }
            }
        }

    }

    /**
     * Returns the first selected chip's id, or null when no chip is selected.
     */
    fun getSelectedSortId(): String? {
        val content = uiState.value as UiState.Success
        return content.filterResult.sorting.find { it.selected }?.id
    }

    /**
     * Keeps the current results visible with the reload flag set while resetFilter refetches.
     */
    fun clearFilters() {
        val content = uiState.value as UiState.Success
        uiState.update {
            content.copy(
                reloadingFilters = true
            )
        }
        resetFilter()
    }

    /**
     * Unlike clearFilters, this shows Loading in place of the old results until the reset fetch
     * finishes.
     */
    fun resetState() {
        uiState.value = UiState.Loading
        resetFilter()
    }

}

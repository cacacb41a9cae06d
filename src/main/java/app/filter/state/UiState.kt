/*
 * Models the filter screen as loading, an error, or a success carrying results, selected-filter
 * count and reload flag.
 */
package app.filter.state

import app.filter2.FilterResult
import app.membership.model.ErrorData

sealed interface UiState {
    object Loading : UiState

    data class Success(
        val filterResult: FilterResult,
        val selectedFiltersCount: Int,
        val reloadingFilters: Boolean,
    ) : UiState

    data class Error(
        val errorData: ErrorData,
    ) : UiState
}

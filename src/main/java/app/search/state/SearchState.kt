/*
 * Models the three states a search screen can be in: loading, a loaded result with its display
 * texts and counts, or an error.
 */
package app.search.state

import app.membership.model.ErrorData

sealed interface SearchState {
    /**
     * A single shared instance, since it carries no data.
     */
    object Loading : SearchState

    data class Success(
        val query: String,
        val navigationTitle: String,
        val searchResultText: String,
        val totalProducts: Int,
        val customerName: String,
        val selectedFiltersCount: Int,
        val isLoading: Boolean = false,
    ) : SearchState

    data class Error(
        val errorData: ErrorData,
    ) : SearchState
}

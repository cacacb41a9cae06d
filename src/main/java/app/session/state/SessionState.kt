package app.session.state

import app.membership.model.ErrorData
import ui.components.view.ChipModel

/**
 * Exactly one state holds at a time; a Success can still report loading through isLoading, which
 * defaults to false.
 */
sealed interface SessionState {
    object Loading : SessionState
    data class Success(
        val navigationTitle: String,
        val totalProducts: Int,
        val selectedFiltersCount: Int,
        val isLoading: Boolean = false,
        val topCategories: List<ChipModel>,
    ) : SessionState

    data class Error(val errorData: ErrorData) : SessionState
}

/*
 * Describes the screen states for the pop feature. It is either loading, loaded with title,
 * product counts and category chips, or failed with error data.
 */
package feature.pop.model.uistate

import app.membership.model.ErrorData
import ui.components.view.ChipModel

sealed interface PopUiState {
    object Loading : PopUiState
    data class Success(
        val navigationTitle: String,
        val totalProducts: Int,
        val selectedFiltersCount: Int,
        val isLoading: Boolean = false,
        val topCategories: List<ChipModel>,
    ) : PopUiState

    data class Error(val errorData: ErrorData) : PopUiState
}

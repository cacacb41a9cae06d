/*
 * Save-birthdate screen state; a null result and a null error mean no outcome yet.
 */
package ui.state

import app.membership.model.ErrorData

data class SaveBirthdateUiState(
    val isLoading: Boolean = false,
    val birthdateSavedSuccessfully: Boolean? = null,
    val birthdateSaveErrorData: ErrorData? = null
)

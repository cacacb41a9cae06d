package ui.state

import app.membership.model.ErrorData
import app.membership2.MyAccountResult

/** The account tab: loading, its widgets, or the error screen. */
sealed interface MyAccountViewState {
    object Loading : MyAccountViewState

    data class Content(val data: MyAccountResult) : MyAccountViewState

    data class Error(val data: ErrorData) : MyAccountViewState
}

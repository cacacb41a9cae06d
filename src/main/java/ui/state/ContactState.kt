package ui.state

import app.membership.model.ErrorData
import app.membership2.ContactConfig

/** The contact screen: loading, the contact details, or the error screen. */
sealed interface ContactState {
    object Loading : ContactState

    data class Success(val data: ContactConfig) : ContactState

    data class Error(val data: ErrorData) : ContactState
}

package state

import app.home.widget.WidgetEntry
import app.membership.model.ErrorData

sealed interface PersonalizedAppHomeUiState {
    data object LoadingState : PersonalizedAppHomeUiState {
        /**
         * Prints as "Loading" instead of the object name.
         */
        override fun toString(): String = "Loading"
    }

    data class ErrorState(val errorData: ErrorData) : PersonalizedAppHomeUiState {
        override fun toString(): String = "Error(errorData=$errorData)"
    }

    /**
     * Both flags default to false, so SuccessState(content) alone shows no snackbar and no
     * membership ID.
     */
    data class SuccessState(
        val content: List<WidgetEntry>,
        val showSnackbar: Boolean = false,
        val isMembershipIdEnabled: Boolean = false
    ) : PersonalizedAppHomeUiState {
        override fun toString(): String =
            "Success(content=$content, showSnackbar=$showSnackbar, isMembershipIdEnabled=$isMembershipIdEnabled)"
    }
}

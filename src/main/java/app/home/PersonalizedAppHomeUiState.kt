/*
 * Describes what the personalized home screen shows: a loading state, an error that carries its
 * error data, or the loaded widget list with flags for a copied code and for the membership ID
 * section.
 */
package app.home

import app.home.widget.WidgetEntry
import app.membership.model.ErrorData

sealed interface PersonalizedAppHomeUiState {
    /**
     * Each case overrides toString with a fixed, readable form that is used wherever the state is
     * printed.
     */
    data object Loading : PersonalizedAppHomeUiState {
        override fun toString(): String = "Loading"
    }

    data class Error(val errorData: ErrorData) : PersonalizedAppHomeUiState {
        override fun toString(): String = "Error(errorData=$errorData)"
    }

    /**
     * Both flags default to false, so Success(widgets) alone shows no snackbar and no
     * membership ID.
     */
    data class Success(
        val widgets: List<WidgetEntry>,
        val codeCopied: Boolean = false,
        val isMembershipIdSectionEnabled: Boolean = false
    ) : PersonalizedAppHomeUiState {
        override fun toString(): String =
            "Success(widgets=$widgets, codeCopied=$codeCopied, isMembershipIdSectionEnabled=$isMembershipIdSectionEnabled)"
    }
}

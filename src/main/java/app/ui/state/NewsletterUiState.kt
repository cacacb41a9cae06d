/*
 * Immutable newsletter screen state: a loading flag plus an optional status result and optional
 * error data.
 */
package app.ui.state

import app.membership.model.ErrorData
import data.registration.model.NewsletterStatus

data class NewsletterUiState(
    val isLoading: Boolean = false,
    val success: NewsletterStatus? = null,
    val errorData: ErrorData? = null
)

/*
 * Immutable login screen state; the defaults mean idle, with neither success nor error.
 */
package ui.state

import app.membership.model.ErrorData
import com.priritra.landevia.core.session.model.SignInResponse

data class LoginUiState(
    val isLoading: Boolean = false,
    val success: SignInResponse? = null,
    val errorData: ErrorData? = null
)

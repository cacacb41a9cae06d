/*
 * Runs the password login for the account screen and exposes its progress as a StateFlow of
 * LoginUiState. loginWithPassword sets a loading state and calls the session manager in a
 * coroutine. It then replaces the state with either the sign-in data or error data built by
 * ErrorHandler.
 */
package app.login.compose

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core.Result
import app.validation.error.ValidationException
import dagger.hilt.android.lifecycle.HiltViewModel
import app.error.ErrorHandler
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import session.SessionManager
import ui.state.LoginUiState

@HiltViewModel
class AccountLoginViewModel @Inject constructor(
    private val sessionManager: SessionManager,
    private val errorHandler: ErrorHandler,
) : ViewModel() {

    private val _state = MutableStateFlow(
        LoginUiState(),
    )

    val state: StateFlow<LoginUiState> = _state

    fun loginWithPassword(
        password: String,
        email: String
    ) {
        // Replaces the whole state, so any earlier error or success is cleared while loading.
        _state.value = LoginUiState(isLoading = true)

        // No earlier job is cancelled, so with two calls in flight, the one that finishes last
        // sets the state.
        viewModelScope.launch(Dispatchers.Main) {
            val result =
                sessionManager.loginWithEmailAndPassword(
                    email,
                    password,
                    "AccountOverview"
                )

            when (result) {
                is Result.Success -> {
                    _state.value = LoginUiState(
                        isLoading = false,
                        success = result.data,
                    )
                }

                is Result.Error -> {

                    val errorResponse = result.error

                    if (errorResponse is ValidationException) {

                        // For validation errors, the handler's result keeps its other fields but
                        // takes its title from the "globalError" entry. It takes an empty string
                        // when that entry or the map is missing.
                        val globalErrorMessage = errorResponse.errors?.get("globalError") ?: ""
                        _state.value = LoginUiState(
                            isLoading = false,
                            errorData = errorHandler.handle(errorResponse).copy(title = globalErrorMessage),
                        )
                    } else {
                        _state.value = LoginUiState(
                            isLoading = false,
                            errorData = errorHandler.handle(errorResponse),
                        )
                    }
                }
            }
        }
    }
}

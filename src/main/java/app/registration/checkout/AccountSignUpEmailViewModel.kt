/*
 * Holds the newsletter-status state for the email step as a StateFlow that the fragment collects.
 * Each lookup cancels the previous job, resets the state to loading, then calls the use case on
 * the IO dispatcher. The result fills in either errorData, mapped through ErrorHandler, or
 * success. clearState drops loading and success but keeps errorData.
 */
package app.registration.checkout

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core.Result
import app.registration.usecase.NewsletterStatusUseCase
import app.ui.state.NewsletterUiState
import app.error.ErrorHandler
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class AccountSignUpEmailViewModel @Inject constructor(
        private val getNewsletterStatusUseCase: NewsletterStatusUseCase, private val errorHandler: ErrorHandler)  :
    ViewModel() {

    /**
     * Exposed below as a read-only StateFlow, so only this class writes it.
     */
    private val mutableState = MutableStateFlow(NewsletterUiState())
    val state: StateFlow<NewsletterUiState> = mutableState

    private var statusJob: Job? = null

    /**
     * errorData is not reset here, so an earlier error stays until the next lookup.
     */
    fun clearState() {
        mutableState.update { it.copy(isLoading = false, success = null) }
    }

    fun getNewsletterStatus(email: String) {
        statusJob?.cancel()
        // Replaces the whole state, dropping any previous errorData and success before the request
        // runs.
        mutableState.value = NewsletterUiState(isLoading = true)
        // Earlier requests are cancelled, so only the latest one sets the state. update is
        // atomic on MutableStateFlow across threads.
        statusJob = viewModelScope.launch(Dispatchers.IO) {
            when (val result = getNewsletterStatusUseCase.execute(email)) {
                is Result.Error -> {
                    mutableState.update {
                        it.copy(isLoading = false, errorData = errorHandler.handleError(result.error))
                    }
                }
                is Result.Success -> {
                    mutableState.update { it.copy(isLoading = false, success = result.data) }
                }
            }
        }
    }
}

/*
 * Loads the terms into a UI state flow, sends the user's acceptance, and on success refreshes
 * session data before signalling completion through isLoadingFlow. fetchTermsAndConditions must
 * have produced a Success state before acceptTermsAndConditions or clearError run, because their
 * helpers cast the current state to Success. Work runs on Dispatchers.IO, and only the session
 * write switches to Main.
 */
package app.termsconditions.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core.Result
import app.error.ErrorHandler
import app.session.usecase.GetSessionDataUseCase
import app.terms.usecase.GetTermsAndConditionsUseCase
import app.terms.usecase.UpdateMembershipTermsUseCase
import app.termsconditions.model.uiState.TermsAndConditionsUiState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import session.SessionHolder
import timber.log.Timber
import tracking.TrackingManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
internal class TermsAndConditionsViewModel @Inject constructor(
    private val getTermsAndConditionsUseCase: GetTermsAndConditionsUseCase,
    private val updateMembershipTermsUseCase: UpdateMembershipTermsUseCase,
    private val getSessionDataUseCase: GetSessionDataUseCase,
    private val errorHandler: ErrorHandler,
    private val session: SessionHolder,
    private val trackingManager: TrackingManager,
) : ViewModel() {

    /**
     * Must be set before acceptTermsAndConditions reaches tracking, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var pageTypeName: String

    /**
     * Starts in LoadingState until fetchTermsAndConditions replaces it.
     */
    private val uiStateFlow = MutableStateFlow<TermsAndConditionsUiState>(TermsAndConditionsUiState.LoadingState)
    val uiState: StateFlow<TermsAndConditionsUiState> = uiStateFlow

    // Set to true once the session has been refreshed after the terms were accepted.
    private val loadingFlow = MutableStateFlow(false)
    val isLoadingFlow: StateFlow<Boolean> = loadingFlow

    private fun updateError(error: Boolean) {
        // Requires the current state to be Success. For LoadingState or ErrorState, the cast
        // throws ClassCastException.
        val successState = uiStateFlow.value as TermsAndConditionsUiState.Success
        uiStateFlow.update { successState.copy(acceptingTermsError = error) }
    }

    private fun updateLoading(isLoading: Boolean) {
        // Has the same Success requirement as updateError and changes only acceptingTermsLoading.
        val successState = uiStateFlow.value as TermsAndConditionsUiState.Success
        uiStateFlow.update { successState.copy(acceptingTermsLoading = isLoading) }
    }
    private fun updateSessionData() {
        viewModelScope.launch(Dispatchers.IO) {
            when (val result = getSessionDataUseCase.execute()) {
                is Result.Success -> {
                    // The session data is written on the main thread, then tracking and the
                    // completion flag continue on IO.
                    withContext(Dispatchers.Main) { session.setSessionData(result.data) }
                    trackingManager.trackSuccess(pageTypeName, true)
                    // acceptingTermsLoading stays true on this path, so this flag is the only
                    // success signal.
                    loadingFlow.value = true
                }
                is Result.Error -> {
                    Timber.e(result.error)
                    // A failed refresh clears loading and shows the accept error, with no tracking
                    // call.
                    updateLoading(false)
                    updateError(true)
                }
            }
        }
    }


    fun acceptTermsAndConditions(acceptTerms: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            // Set before the request so the view shows progress while waiting.
            updateLoading(true)
            when (val result = updateMembershipTermsUseCase.execute(acceptTerms)) {
                is Result.Success -> {
                    val membershipTermsAccepted = result.data.updateMembershipTermsAccepted
                    // Only when the terms have been accepted do we proceed.
                    if(membershipTermsAccepted) {
                        // Example: when updateMembershipTermsAccepted is true, the session is
                        // refreshed. When it is false, the error is shown and nothing is tracked.
                        updateSessionData()
                    } else {
                        updateLoading(false)
                        updateError(true)
                    }
                }
                is Result.Error -> {
                    // Only a failed request is tracked as unsuccessful here. Success is tracked
                    // after the session refresh.
                    trackingManager.trackSuccess(pageTypeName, false)
                    Timber.e(result.error)
                    updateLoading(false)
                    updateError(true)
                }
            }
        }
    }

    fun fetchTermsAndConditions() {
        viewModelScope.launch(Dispatchers.IO) {
            when (val result = getTermsAndConditionsUseCase.execute()) {
                is Result.Success -> {
                    uiStateFlow.value = TermsAndConditionsUiState.Success(
                        termsData = result.data,
                    )
                }
                is Result.Error -> {
                    Timber.e(result.error)
                    // errorHandler maps the error into ErrorState, which replaces any earlier
                    // Success.
                    uiStateFlow.value = TermsAndConditionsUiState.ErrorState(errorHandler.mapError(result.error))
                }
            }
        }
    }

    fun clearError() {
        // Also needs a Success state, and resets only acceptingTermsError.
        updateError(false)
    }
}

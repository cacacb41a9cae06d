/*
 * Turns a picked date into a day, month and year request and runs the save use case on the IO
 * dispatcher. It publishes loading, error or success through a state flow that the fragment
 * collects. trackingManager must be assigned before a save succeeds.
 */
package galtatix

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.error.ErrorHandler
import app.core.Result
import app.membership2.BirthDateRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import myaccount.usecase.SaveUserBirthdateUseCase
import tracking.TrackingManager
import ui.state.SaveBirthdateUiState
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class CollectBirthdateViewModel @Inject constructor(
    private val saveUserBirthdateUseCase: SaveUserBirthdateUseCase,
    private val errorHandler: ErrorHandler
) : ViewModel() {
    
    /**
     * This is assigned by the fragment's onCreate; it is read only on the success path.
     */
    lateinit var trackingManager: TrackingManager

    private val birthdateState: MutableStateFlow<SaveBirthdateUiState> = MutableStateFlow(
        SaveBirthdateUiState()
    )
    /**
     * Callers get a read-only view; only this class replaces the value.
     */
    val uiState: StateFlow<SaveBirthdateUiState> get() = birthdateState

    /**
     * For 2001-03-07 this gives "07", "03" and 2001: day and month are zero-padded strings and the
     * year is an Int.
     */
    fun toBirthdatePayload(birthDate: LocalDate): BirthDateRequest {
        val birthDay = birthDate.format(DateTimeFormatter.ofPattern("dd"))
        val birthMonth = birthDate.format(DateTimeFormatter.ofPattern("MM"))
        val birthYear = birthDate.year
        return BirthDateRequest(
            birthDay, birthMonth, birthYear
        )
    }
    fun saveUserBirthdate(localDate: LocalDate) {
        // Each state is a fresh object, so setting loading also clears any earlier error or
        // success flag.
        birthdateState.value = SaveBirthdateUiState(isLoading = true)

        viewModelScope.launch(Dispatchers.IO) {
            val result = saveUserBirthdateUseCase.execute(toBirthdatePayload(localDate))
            when (result) {
                is Result.Error -> {
                    // The error is mapped through errorHandler, and loading drops back to its
                    // default.
                    birthdateState.value = SaveBirthdateUiState(
                        birthdateSaveErrorData = errorHandler.getErrorData(result.error)
                    )
                }

                is Result.Success -> {
                    // Tracking runs before the success state is published.
                    trackingManager.trackSave()
                    birthdateState.value = SaveBirthdateUiState(
                        birthdateSavedSuccessfully = true
                    )
                }
            }
        }
    }

}

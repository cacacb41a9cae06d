/*
 * Backs a debug settings screen by keeping one SettingsDebugUiState in a StateFlow and filling it
 * from injected use cases, the URL provider and shared preferences. initViewState fills the
 * screen: the offline-mode flag, then the environment list and URLs, then the preview flag and
 * previews. Each user action launches a main-dispatcher coroutine that calls its use case first
 * and only then writes the requested value into the state.
 */
package app.settings3

import android.content.SharedPreferences
import androidx.core.content.edit
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core.Result
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import app.debug.SettingsDebugUiState
import app.settings.usecase.ClearSettingsUseCase
import app.settings.usecase.GetCurrentPersonalizedAppHomeUseCase
import app.settings.usecase.GetPersonalizedAppHomePreviewsUseCase
import app.settings.usecase.IsHomeCustomizedUseCase
import app.settings.usecase.IsOfflineModeEnabledUseCase
import app.settings.usecase.ResetSettingsUseCase
import app.settings.usecase.SelectAppHomeUseCase
import app.settings.usecase.SetOfflineModeUseCase
import app.settings.usecase.SettingsResetAction
import com.priritra.landevia.core.remote.config.EnvironmentHelper
import com.priritra.landevia.core.remote.config.manager.UrlProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import logging.ErrorLogger
import session.SessionManager

/**
 * The map is looked up only by the key "beta"; other entries are never used here.
 */
@HiltViewModel
class SettingsViewModel @Inject constructor(
    private val urlProvider: UrlProvider,
    private val sessionManager: SessionManager,
    private val sharedPreferences: SharedPreferences,
    private val enablePreviewUseCase: ClearSettingsUseCase,
    private val disablePreviewUseCase: ResetSettingsUseCase,
    private val getPreviewStateUseCase: IsHomeCustomizedUseCase,
    private val setSelectedHomePreviewUseCase: SelectAppHomeUseCase,
    private val getPersonalizedAppHomePreviewsUseCase: GetPersonalizedAppHomePreviewsUseCase,
    private val getCurrentPersonalizedAppHomeUseCase: GetCurrentPersonalizedAppHomeUseCase,
    private val toggleCxpAccountUseCase: SetOfflineModeUseCase,
    private val getCxpAccountStateUseCase: IsOfflineModeEnabledUseCase,
    private val fakeUnauthorisedUseCase: Map<String, @JvmSuppressWildcards SettingsResetAction>
) : ViewModel() {

    /**
     * Starts from the default state; every change is a copy applied through update, so fields not
     * named keep their values.
     */
    private val mutableState = MutableStateFlow(
        value = SettingsDebugUiState.default
    )
    val state: StateFlow<SettingsDebugUiState> = mutableState

    /**
     * Returns without touching the loading flag when isCustomized is false. Otherwise the flag is
     * raised before the fetch and lowered at the end on both success and error.
     */
    private suspend fun getPreviews() {
        if (!getPreviewStateUseCase.isCustomized()) return
        mutableState.update { it.copy(isContenfulPreviewLoading = true) }

        val data = getPersonalizedAppHomePreviewsUseCase.execute()
        if (data is Result.Success) {
            // Previews are stored before the current home is fetched, so the list can show while
            // the selection is still the old value.
            mutableState.update { it.copy(previews = data.data) }

            mutableState.update {
                // The selection uses the current home's name, or the literal "unknown" after
                // logging an error.
                val selected = getCurrentPersonalizedAppHomeUseCase.execute().let { result ->
                    when (result) {
                        is Result.Success -> result.data.name
                        is Result.Error -> {
                            ErrorLogger.logError(result.error)
                            "unknown"
                        }
                    }
                }
                it.copy(selectedPreview = selected)
            }
        } else if (data is Result.Error) {
            ErrorLogger.logError(data.error)
        }
        mutableState.update { it.copy(isContenfulPreviewLoading = false) }
    }

    private suspend fun initContenfulPreviews() {
        mutableState.update {
            val isPreviewEnabled = getPreviewStateUseCase.isCustomized()
            it.copy(isContenfulPreviewEnabled = isPreviewEnabled)
        }

        // Reads back the flag just written, so getPreviews then calls isCustomized a second time.
        val shouldGetPreviews = state.value.isContenfulPreviewEnabled
        if (!shouldGetPreviews) return

        getPreviews()
    }

    private suspend fun initCxpAccount() {
        mutableState.update {
            val isCxpAccountEnabled = getCxpAccountStateUseCase.isEnabled()
            it.copy(isCxpAccountEnabled = isCxpAccountEnabled)
        }
    }

    /**
     * Copies the provider's current environment and both URLs, so the screen matches whatever
     * environment is already active.
     */
    private fun syncEnvironmentState() {
        mutableState.update { it.copy(environments = EnvironmentHelper.LandeviaEnvironment.entries) }
        mutableState.update { it.copy(selectedEnvironment = urlProvider.environment.name) }
        mutableState.update { it.copy(webShopUrl = urlProvider.baseUrl) }
        mutableState.update { it.copy(backendBaseUrl = urlProvider.backendUrl) }
    }

    /**
     * Logs out before switching so no session carries over into the new environment.
     */
    fun selectEnvironment(environment: String) {

        viewModelScope.launch(Dispatchers.Main) {

            sessionManager.logout(false)

            // first throws inside the coroutine if no entry has exactly this name.
            val selectedEnvironment = EnvironmentHelper.LandeviaEnvironment.entries.first { it.name == environment }
            urlProvider.updateEnvironment(selectedEnvironment)
            mutableState.update { it.copy(selectedEnvironment = environment) }

            // URLs are read after updateEnvironment so they reflect the newly chosen environment.
            mutableState.update { it.copy(webShopUrl = urlProvider.baseUrl) }
            mutableState.update { it.copy(backendBaseUrl = urlProvider.backendUrl) }
        }
    }

    /**
     * The shown selection becomes the matching preview's title, while getPreviews sets it from the
     * current home's name. first throws if no loaded preview has this id.
     */
    fun setSelectedPreview(id: String) {
        viewModelScope.launch(Dispatchers.Main) {
            setSelectedHomePreviewUseCase.selectAppHome(id)
            mutableState.update { state ->
                val title = state.previews.first { it.id == id }
                state.copy(selectedPreview = title.title)
            }
        }
    }

    fun toggleCxpAccount(enable: Boolean) {
        viewModelScope.launch(Dispatchers.Main) {
            toggleCxpAccountUseCase.setEnabled(enable)
            // Stores the requested value rather than re-reading it through the use case.
            mutableState.update { it.copy(isCxpAccountEnabled = enable) }
        }
    }

    fun disablePreview() {
        viewModelScope.launch(Dispatchers.Main) {
            disablePreviewUseCase.execute()
            mutableState.update { it.copy(isContenfulPreviewEnabled = false) }
        }
    }

    fun enablePreview() {
        viewModelScope.launch(Dispatchers.Main) {
            enablePreviewUseCase.execute()
            mutableState.update { it.copy(isContenfulPreviewEnabled = true) }
            // Fetches previews right after enabling, and getPreviews checks isCustomized again
            // before loading.
            getPreviews()
        }
    }

    fun initViewState() {
        // Runs in order on one coroutine, so each step's state is set before the next starts.
        viewModelScope.launch(Dispatchers.Main) {
            initCxpAccount()
            syncEnvironmentState()
            initContenfulPreviews()
        }
    }

    fun makeUnauthorisedRequest() {

        val unauthorisedQuery = fakeUnauthorisedUseCase["beta"]
        viewModelScope.launch(Dispatchers.Main) {
            // Does nothing when no "beta" entry exists.
            unauthorisedQuery?.execute()
        }
    }

    fun resetMembershipIdPopup() {
        // commit = true writes to disk synchronously on the calling thread before returning.
        sharedPreferences.edit(commit = true) { putInt("membershipIdPopup", 0) }
    }
}

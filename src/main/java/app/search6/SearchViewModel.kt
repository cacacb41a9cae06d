/*
 * Keeps the search screen's state in separate flows (term, gender list, suggestions, recent
 * searches, store-finder flag, deeplink loading flag) and merges them into a single UI state. Each
 * change to the term flow reaches a collector started in init, which either fetches
 * autosuggestions or reloads recent searches. The gender choice is written to SharedPreferences
 * and the store-finder flag to SavedStateHandle, so both come back after the screen is recreated.
 * A scanned QR code is turned into a result on a separate navigation flow, which the screen clears
 * with resetNavigation.
 */
package app.search6

import android.content.SharedPreferences
import androidx.core.content.edit
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import logging.ErrorLogger
import app.core.Result
import app.core.combine
import deeplink.usecase.ExtractDeepLinkUseCase
import app.gender.GenderModel
import app.gender.findSelectedGender
import app.gender.loadGenderModels
import app.home.qrcode.QrScanResult
import app.search7.LastSearchesState
import app.search7.SampleNameCatalog
import app.search7.SearchState
import app.search7.SearchUiState
import app.search7.SuggestionItem
import com.priritra.landevia.core.remote.config.manager.ConfigurationManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import search.usecase.AutoSuggestionsUseCase
import search.usecase.ClearLastSearchesUseCase
import search.usecase.LoadLastSearchesUseCase
import search.usecase.SaveSearchUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

private const val SAVED_STATE_OF_HAS_STORE_FINDER = "SavedStateOfHasStoreFinder"
private const val GENDER_BAR_SELECTION = "genderBarSelection"
private const val DEFAULT_SELECTED_GENDER_INDEX = 0
/**
 * Stored in place of a blank query, so "   " becomes "sale".
 */
private const val SEARCH_TERM_ON_EMPTY_QUERY_PARAM = "sale"

@HiltViewModel
internal class SearchViewModel @Inject constructor(
    private val sharedPreferences: SharedPreferences,
    private val savedStateHandle: SavedStateHandle,
    private val configurationManager: ConfigurationManager,
    private val autoSuggestionsUseCase: AutoSuggestionsUseCase,
    private val loadLastSearchesUseCase: LoadLastSearchesUseCase,
    private val addToLastSearchesUseCase: SaveSearchUseCase,
    private val clearLastSearchesUseCase: ClearLastSearchesUseCase,
    private val extractDeepLinkUseCase: ExtractDeepLinkUseCase
) : ViewModel() {
    private val searchTerm: MutableStateFlow<String> = MutableStateFlow("")
    private val genders: MutableStateFlow<List<GenderModel>> = MutableStateFlow(loadGenderModels(configurationManager))
    private val lastSearches: MutableStateFlow<List<SuggestionItem>> = MutableStateFlow(emptyList())
    private val lastSearchesState: MutableStateFlow<LastSearchesState> = MutableStateFlow((LastSearchesState(emptyList())))
    /**
     * Starts from the saved-state value, or false until restoreHasStoreFinder reads the
     * configuration.
     */
    private val hasStoreFinder: MutableStateFlow<Boolean> =
        MutableStateFlow(savedStateHandle[SAVED_STATE_OF_HAS_STORE_FINDER] ?: false)
    private val isDeeplinkLoading = MutableStateFlow(false)


    /**
     * The six flows feed SearchUiState's constructor positionally, so their order must match its
     * parameters. WhileSubscribed(5000) keeps the upstream running for five seconds after the last
     * collector leaves, so a quick resubscribe reuses it instead of restarting it.
     */
    val uiState: StateFlow<SearchUiState> =
        combine(
            searchTerm,
            genders,
            lastSearches,
            lastSearchesState,
            hasStoreFinder,
            isDeeplinkLoading,
            ::SearchUiState
        )
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), SearchUiState.DEFAULT_STATE)

    private val navigationState: MutableStateFlow<QrScanResult> = MutableStateFlow(QrScanResult.Idle)
    val navigation: StateFlow<QrScanResult> = navigationState

    init {
        // The configuration is read only on a fresh start. After restoration, the saved value has
        // already seeded the field.
        restoreHasStoreFinder()

        // Reapplies the persisted gender index as a string id, for example stored 2 selects id
        // "2", and falls back to index 0.
        selectGender(
            sharedPreferences.getInt(GENDER_BAR_SELECTION, DEFAULT_SELECTED_GENDER_INDEX).toString()
        )

        // The first value collected is the empty initial term, which is shorter than three
        // characters, so recent searches load at once. mapLatest cancels an unfinished fetch when
        // a newer term arrives.
        viewModelScope.launch(Dispatchers.IO) {
            searchTerm.mapLatest { term ->
                if (term.isValidTerm()) {
                    loadSuggestions(word = term)
                } else {
                    // Clears old suggestions so they do not linger once the term drops below three
                    // characters.
                    lastSearches.value = emptyList()
                    loadLastSearches()
                }
            }.collect()
        }
    }

    private fun restoreHasStoreFinder() {
        // Read the configuration only when no value was kept in the saved state
        if (savedStateHandle.get<Boolean>(SAVED_STATE_OF_HAS_STORE_FINDER) == null) {
            val hasStoreFinder = configurationManager.applicationConfiguration.hasStoreFinder()
            this@SearchViewModel.hasStoreFinder.value = hasStoreFinder
            savedStateHandle[SAVED_STATE_OF_HAS_STORE_FINDER] = hasStoreFinder
        }
    }

    /**
     * Storing the trimmed term also triggers the init collector. The stored value is returned, for
     * example " sale " returns "sale".
     */
    fun normalizeSearchTerm(term: String): String {
        val cleanTerm = term.trim()
        searchTerm.value =
            if (cleanTerm.isBlank()) SEARCH_TERM_ON_EMPTY_QUERY_PARAM else cleanTerm
        return searchTerm.value
    }

    /**
     * Marks the models equal to the found one as selected and every other one unselected. It then
     * persists the id synchronously (commit = true), so the id must parse as an Int.
     */
    fun selectGender(selectedGenderId: String) {
        val selectedGender = findSelectedGender(genders.value, selectedGenderId)
        genders.update {
            it.map { genderModel ->
                genderModel.copy(selected = genderModel == selectedGender)
            }
        }
        sharedPreferences.edit(commit = true) {
            putInt(GENDER_BAR_SELECTION, selectedGender.id.toInt())
        }
    }

    /**
     * Runs on the IO dispatcher. A failure is logged and swallowed, and the recent-searches list
     * is not reloaded here.
     */
    fun addToLastSearches(term: String) {
        viewModelScope.launch(Dispatchers.IO) {
            ErrorLogger.logInfo("add to last searches")
            try {
                addToLastSearchesUseCase.execute(term)
            } catch (e: Exception) {
                ErrorLogger.logError(e)
            }
        }
    }

    fun clearLastSearches() {
        // The reload runs even when clearing fails, so the shown list follows what the store holds
        // afterwards.
        viewModelScope.launch(Dispatchers.IO) {
            ErrorLogger.logInfo("clear last searches")
            try {
                clearLastSearchesUseCase.execute()
            } catch (e: Exception) {
                ErrorLogger.logError(e)
            }
            loadLastSearches()
        }
    }

    /**
     * On an error, the previous recent-searches state stays and the error is only logged.
     */
    private suspend fun loadLastSearches() {
        ErrorLogger.logInfo("load last searches")
        val result = loadLastSearchesUseCase.execute()
        when (result) {
            is Result.Success -> {
                lastSearchesState.value = result.data
            }

            is Result.Error -> {
                ErrorLogger.logError(result.error)
            }
        }
    }

    /**
     * On an error, the current suggestions stay and the error is only logged.
     */
    private suspend fun loadSuggestions(word: String) {
        ErrorLogger.logInfo("load autosuggestions")
        val result = autoSuggestionsUseCase.execute(word)
        when (result) {
            is Result.Success -> {
                lastSearches.value = result.data.suggestions
            }

            is Result.Error -> {
                ErrorLogger.logError(result.error)
            }
        }
    }

    /**
     * The loading flag is raised before the call and lowered on both outcomes. On success,
     * navigation carries the extracted link; on an error, it carries the raw QR code.
     */
    fun loadDeeplink(qrCode: String) {
        viewModelScope.launch(Dispatchers.IO) {
            isDeeplinkLoading.update { true }

            val result = extractDeepLinkUseCase.execute(qrCode)

            when (result) {
                is Result.Success -> {
                    navigationState.update { QrScanResult.Success(result.data) }
                    isDeeplinkLoading.update { false }
                }

                is Result.Error -> {
                    ErrorLogger.logError(result.error)
                    navigationState.update { QrScanResult.DeeplinkLoadingError(qrCode) }
                    isDeeplinkLoading.update { false }
                }
            }
        }
    }

    /**
     * A StateFlow replays its value to new collectors, so returning to Idle keeps a handled result
     * from being acted on again.
     */
    fun resetNavigation() {
        navigationState.value = QrScanResult.Idle
    }

    private val suggestionState =  MutableStateFlow<SearchState>(SearchState.Idling)
    val suggestionStateFlow: StateFlow<SearchState> = suggestionState.asStateFlow()

    /**
     * The catalog-based suggestion state is set before the term changes and triggers the
     * collector.
     */
    fun onSearchTermChanged(term: String) {
        updateSuggestionState(term)
        searchTerm.value = term
    }

    /**
     * The term is lowercased before the lookup, so "Shirt" and "shirt" hit the same key, and only
     * lowercase keys can match. A hit emits Success paired with true, and a miss goes back to
     * Idling.
     */
    private fun updateSuggestionState(term: String) {
        when {
            SampleNameCatalog.sampleNames.containsKey(term.lowercase()) ->
                suggestionState.value = SearchState.Success(
                    Pair(true, SampleNameCatalog.sampleNames.getValue(term.lowercase()))
                )
            else -> suggestionState.value = SearchState.Idling
        }
    }
}

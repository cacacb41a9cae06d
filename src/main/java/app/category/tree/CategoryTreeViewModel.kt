/*
 * Holds the category screen state as a flow that starts as loading and becomes success or error
 * after each fetch. A successful fetch keeps the full tree, then applies the gender saved in
 * shared preferences, which picks that gender's child categories for display. Each gender
 * selection is written back to preferences, and a listener registered after success re-applies the
 * selection when that key changes elsewhere. The listener is unregistered when the model is
 * cleared.
 */
package app.category.tree

import android.content.SharedPreferences
import androidx.core.content.edit
import androidx.lifecycle.ViewModel
import app.category.CategoryNode
import app.category.usecase.GetCategoryTreeUseCase
import app.error.ErrorHandler
import app.core.Result
import app.gender.findSelectedGender
import app.gender.loadGenderModels
import com.priritra.landevia.core.remote.config.manager.ConfigurationManager
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.withContext
import shop.category.CategoryState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class CategoryTreeViewModel @Inject constructor(
    configurationManager: ConfigurationManager,
    private val sharedPreferences: SharedPreferences,
    private val errorHandler: ErrorHandler,
    private val getCategoryTreeUseCase: GetCategoryTreeUseCase,
    private val coroutineDispatcher: CoroutineDispatcher
) : ViewModel() {

    private val uiStateFlow = MutableStateFlow<CategoryState>(CategoryState.LoadingState)

    val uiState: StateFlow<CategoryState> = uiStateFlow

    private val genders = MutableStateFlow(loadGenderModels(configurationManager))
    private lateinit var allCategories: List<CategoryNode>
    /**
     * Kept in a field because shared preferences holds change listeners only weakly; an inline
     * lambda could be collected and stop firing.
     */
    private val preferenceListener = SharedPreferences.OnSharedPreferenceChangeListener { prefs, key ->
        onPreferenceChanged(prefs, key)
    }

    override fun onCleared() {
        super.onCleared()
        sharedPreferences.unregisterOnSharedPreferenceChangeListener(preferenceListener)
    }

    /**
     * Runs on the injected dispatcher, and each call resets the state to loading first so a retry
     * from the error view shows progress.
     */
    internal suspend fun fetchData() = withContext(coroutineDispatcher) {
        uiStateFlow.value = CategoryState.LoadingState

        when (val result = getCategoryTreeUseCase.execute()) {
            is Result.Success -> {
                allCategories = result.data
                // Published with empty categories first because selectGender returns early unless
                // the state is already a success.
                uiStateFlow.value = CategoryState.SuccessState(genders = genders.value, categories = emptyList())
                // The stored int becomes the string id; with nothing saved, 0 becomes "0".
                val selectedGender = sharedPreferences.getInt("genderBarSelection", 0).toString()
                selectGender(selectedGender)
                sharedPreferences.registerOnSharedPreferenceChangeListener(preferenceListener)
            }

            is Result.Error -> {
                uiStateFlow.value = CategoryState.ErrorState(errorHandler.handle(result.error))
            }
        }
    }

    fun selectGender(selectedGenderId: String) {
        // Does nothing unless a fetch has already succeeded, for example when a gender is
        // picked while loading or after an error.
        val state = uiStateFlow.value as? CategoryState.SuccessState ?: return
        val selectedGender = findSelectedGender(state.genders, selectedGenderId)

        // Retry until the new state is applied without a concurrent change in between.
        do {
            val oldState = uiStateFlow.value as? CategoryState.SuccessState ?: return
            val genders = state.genders.map { it.copy(selected = it == selectedGender) }
            // Shows the children of the root node whose display name equals the selected gender's
            // text; with no matching root the list is empty.
            val categories = allCategories
                .find { it.displayName == selectedGender.text }
                ?.children
                ?: emptyList()
        } while (!uiStateFlow.compareAndSet(
                oldState,
                state.copy(
                    genders = genders,
                    categories = categories
                )
            )
        )

        // With commit = true the write finishes synchronously before returning.
        sharedPreferences.edit(commit = true) {
            putInt("genderBarSelection", selectedGender.id.toInt())
        }
    }

    private fun onPreferenceChanged(prefs: SharedPreferences?, key: String?) {
        // Only the gender selection key is handled; other keys are ignored.
        when (key) {
            "genderBarSelection" -> prefs?.getInt("genderBarSelection", 0)?.let {
                selectGender(it.toString())
            }
        }
    }
}

/*
 * Keeps the gender bar's selection in step with a stored integer preference. Gender models are
 * loaded once from configuration, and selectGender marks one selected, saves its index and
 * publishes a new GenderBarUiState. Writes to the same key from elsewhere reach selectGender
 * through the registered listener until onCleared removes it.
 */
package app.home

import androidx.lifecycle.ViewModel
import android.content.SharedPreferences
import app.gender.loadGenderModels
import com.priritra.landevia.core.remote.config.manager.ConfigurationManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

@HiltViewModel
class GenderBarViewModel @Inject constructor(
    private val configurationManager: ConfigurationManager,
    private val sharedPreferences: SharedPreferences,
) : ViewModel() {

    private val mutableUiState = MutableStateFlow(GenderBarUiState())
    val uiState: StateFlow<GenderBarUiState> = mutableUiState
    private val genders = MutableStateFlow(loadGenderModels(configurationManager))

    /**
     * Held in a field because SharedPreferences keeps registered listeners only weakly, so an
     * inline lambda could be collected and stop firing.
     */
    private val preferenceListener = SharedPreferences.OnSharedPreferenceChangeListener { sharedPrefs, key ->
        when (key) {
            "genderBarSelection" -> sharedPrefs?.let {
                selectGender(sharedPrefs.getInt("genderBarSelection", 0).toString())
            }
        }
    }

    /**
     * Runs after the fields above, since they initialise in textual order, so the listener and
     * gender list already exist.
     */
    init {
        // Register the preference change listener
        sharedPreferences.registerOnSharedPreferenceChangeListener(preferenceListener)

        // Apply the stored gender selection
        val currentSelection = sharedPreferences.getInt("genderBarSelection", 0)
        selectGender(currentSelection.toString())
    }

    override fun onCleared() {
        super.onCleared()
        // Unregister the listener
        sharedPreferences.unregisterOnSharedPreferenceChangeListener(preferenceListener)
    }


    fun selectGender(selectedGenderId: String) {
        val selectedGenderBarIndex = selectedGenderId.toInt()
        // The id is a list index, and non-numeric text makes toInt throw. An index out of range
        // falls back to the first gender: with two genders, "5" selects the first, yet 5 is
        // stored. An empty list selects nothing.
        val selectedGenderValue = selectedGenderBarIndex.let { genders.value.getOrNull(it) }
        val selectedGenderBarGenderId = selectedGenderValue?.id ?: genders.value.firstOrNull()?.id
        genders.update { current ->
            current.map { it.copy(selected = (it.id == selectedGenderBarGenderId)) }
        }
        // commit writes synchronously, so the stored index is saved before the UI state is
        // published.
        val sharedPref = sharedPreferences.edit()
        sharedPref.putInt("genderBarSelection", selectedGenderId.toInt())
        sharedPref.commit()
        // Update the UI state with the selected genders
        mutableUiState.value = GenderBarUiState(genders = genders.value)

    }
}

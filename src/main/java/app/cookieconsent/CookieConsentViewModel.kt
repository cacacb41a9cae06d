/*
 * Keeps the cookie-consent translations and the list of consent settings as state flows for the
 * UI. Both stay at their defaults until the caller runs the two suspend loaders in its own
 * coroutine. updateCookieSetting replaces the published list with an edited copy.
 * acceptSelectedCookies hands that current list to its use case, while acceptAllCookies ignores
 * it. Both then call reconsentGivenUseCase in the view model scope.
 */
package app.cookieconsent

import app.cookieconsent.usecase.AcceptAllCookieConsentsUseCase
import app.cookieconsent.usecase.AcceptSelectedCookieConsentsUseCase
import app.cookieconsent.usecase.CookieConsentTranslationsUseCase
import app.cookieconsent.usecase.LoadCookieConsentsUseCase
import app.cookieconsent.usecase.ReconsentGivenUseCase
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.cookies.CookieConsentTranslations
import app.cookies.CookieSetting
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class CookieConsentViewModel @Inject constructor(
    private val cookieConsentTranslationsUseCase: CookieConsentTranslationsUseCase,
    private val loadCookieConsentsUseCase: LoadCookieConsentsUseCase,
    private val acceptSelectedCookieConsentsUseCase: AcceptSelectedCookieConsentsUseCase,
    private val acceptAllCookieConsentsUseCase: AcceptAllCookieConsentsUseCase,
    private val reconsentGivenUseCase: ReconsentGivenUseCase
) : ViewModel() {

    private val translationsState = MutableStateFlow(CookieConsentTranslations())
    val translations: StateFlow<CookieConsentTranslations> = translationsState.asStateFlow()
    
    private val consentsState = MutableStateFlow(emptyList<CookieSetting>())
    val consents: StateFlow<List<CookieSetting>> = consentsState.asStateFlow()

    fun acceptAllCookies() {
        viewModelScope.launch {
            // Runs in sequence, so if this call throws, reconsentGivenUseCase below is not
            // reached.
            acceptAllCookieConsentsUseCase()
            reconsentGivenUseCase()
        }
    }

    fun acceptSelectedCookies()  {
        viewModelScope.launch {
            // The list is read when the coroutine runs, so it holds every toggle published before
            // then.
            val cookies = consents.value
            acceptSelectedCookieConsentsUseCase(cookies)
            reconsentGivenUseCase()
        }
    }

    suspend fun loadCookieConsentTranslations() {
        translationsState.value = cookieConsentTranslationsUseCase()
    }

    suspend fun loadCookieConsents() {
        consentsState.value = loadCookieConsentsUseCase()
    }

    /**
     * Entries are matched by id, so a cookie missing from the list leaves the state unchanged and
     * publishes nothing.
     */
    fun updateCookieSetting(cookie: CookieSetting, newSetting: Boolean) {
        // Mandatory cookies are always set to true
        val finalSetting = if (cookie.isMandatory) true else newSetting

        // Create a mutable copy of the list to modify it
        val updatedConsentsList = consents.value.toMutableList()

        // With duplicate ids, only the first match is updated.
        val findIndexOfConsent = updatedConsentsList.indexOfFirst { it.id == cookie.id }

        // Publishing a new list instance makes the StateFlow emit, because the new value is not
        // equal to the old one.
        if (findIndexOfConsent != -1) {
            // Update the specific item in the mutable list
            updatedConsentsList[findIndexOfConsent] = updatedConsentsList[findIndexOfConsent].copy(isCookieSet = finalSetting)
            // Publish the updated list
            consentsState.value = updatedConsentsList
        }
    }
}

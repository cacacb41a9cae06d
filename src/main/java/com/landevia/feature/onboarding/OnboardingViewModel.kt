/*
 * Drives an onboarding flow in which the user picks a country and language from a loaded
 * localization configuration and sees strings rendered in that locale. On construction it loads
 * the configuration into countriesFlow, then picks a default selection and builds matching
 * Resources. Later picks by name update selectionFlow and localizedResourcesFlow together. The
 * choice is persisted only when updateCountryAndLanguageSelection is called. Completing onboarding
 * is handed to the injected completer, and the consent steps offered depend on the API level.
 */
package com.landevia.feature.onboarding

import android.app.Application
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.consent.ConsentState
import app.country.usecase.SupportedCountriesUseCase
import app.country.usecase.UpdateCountryLanguageSelectionUseCase
import app.locale2.Country
import app.locale2.CountryLanguageSelection
import app.locale2.Language
import app.locale2.LocalizationConfiguration
import app.onboarding.OnboardingCompleter
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import java.util.Locale

@HiltViewModel
class OnboardingViewModel @Inject constructor(
    application: Application,
    private val supportedCountriesUseCase: SupportedCountriesUseCase,
    private val updateCountryLanguageSelectionUseCase: UpdateCountryLanguageSelectionUseCase,
    private val finishOnboardingUseCase: OnboardingCompleter
) : AndroidViewModel(application) {

    /**
     * Compares against API 33; on older devices the notification consent step is left out of
     * availableOptions.
     */
    val isTiramisuOrLater: Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU

    /**
     * List order is the step order, with country and language always first.
     */
    val availableOptions = if (isTiramisuOrLater) {
        listOf(
            ConsentState.CountryLanguage,
            ConsentState.CookieConsent,
            ConsentState.NotificationConsent
        )
    } else {
        listOf(
            ConsentState.CountryLanguage,
            ConsentState.CookieConsent
        )
    }

    /**
     * Seeded with the unmodified application resources so observers have a value before the
     * asynchronous default selection replaces it.
     */
    private val _localizedResources = MutableStateFlow(baseContext().resources)
    val localizedResourcesFlow: StateFlow<Resources> = _localizedResources.asStateFlow()

    private val _countriesFlow = MutableStateFlow<LocalizationConfiguration?>(null)
    val countriesFlow: StateFlow<LocalizationConfiguration?> = _countriesFlow.asStateFlow()

    private val _selectionFlow = MutableStateFlow(CountryLanguageSelection())
    val selectionFlow: StateFlow<CountryLanguageSelection> = _selectionFlow.asStateFlow()

    init {
        // The two calls must stay in this order: applyDefaultSelection reads _countriesFlow, and
        // if the load left it null no default is chosen.
        viewModelScope.launch {
            getLocalizationConfiguration()
            applyDefaultSelection()
        }
    }

    private fun baseContext(): Context = getApplication<Application>().baseContext

    private suspend fun getLocalizationConfiguration() {
        _countriesFlow.value = supportedCountriesUseCase.execute()
    }

    /**
     * Copies the current configuration so density, orientation and other settings are kept and
     * only the locale changes; the application's own resources stay untouched.
     */
    private fun createLocalizedResources(context: Context, desiredLocale: Locale): Resources {
        val baseConfig: Configuration = context.resources.configuration
        val overrideConfig = Configuration(baseConfig)
        overrideConfig.setLocale(desiredLocale)
        val localizedContext: Context = context.createConfigurationContext(overrideConfig)
        return localizedContext.resources
    }

    private fun updateSelection(country: Country, language: Language) {
        _selectionFlow.value = _selectionFlow.value.copy(
            country,
            language
        )
    }

    /**
     * Falls back to the first entry when there is no recommendation, e.g. recommendedCountry null
     * and allCountries [A, B] gives A, then A's first supported language; first() throws on an
     * empty list in that case.
     */
    private fun applyDefaultSelection() {
        _countriesFlow.value?.let { data ->
            val country = data.recommendedCountry ?: data.allCountries.first()
            val language = data.recommendedLanguage ?: country.supportedLanguages.first()
            updateSelection(country, language)

            applyLocale(country, language)
        }
    }

    private fun applyLocale(country: Country, language: Language) {
        val newLocale = Locale(
            language.languageIso.uppercase(),
            country.countryIso
        )

        val context = baseContext()
        val localized = createLocalizedResources(context, newLocale)
        _localizedResources.value = localized
    }

    fun finishOnboarding() {
        finishOnboardingUseCase.finishOnboarding()
    }

    /**
     * Returns silently if the configuration is not loaded, the name matches no country, or the
     * country has no languages; switching country always resets the language to that country's
     * first one.
     */
    fun selectCountryByName(countryName: String) {
        val countries = _countriesFlow.value?.allCountries ?: return
        val country = countries.firstOrNull { it.countryName == countryName } ?: return
        val firstLang = country.supportedLanguages.firstOrNull() ?: return
        _selectionFlow.value = _selectionFlow.value.copy(country, language = firstLang)
        applyLocale(country, firstLang)
    }

    /**
     * Searches only the currently selected country's languages and does nothing when no country
     * has been selected yet.
     */
    fun selectLanguageByName(languageName: String) {
        val country = _selectionFlow.value.country ?: return
        val language = country.supportedLanguages.firstOrNull { it.languageName == languageName } ?: return
        _selectionFlow.value = _selectionFlow.value.copy(language = language)
        applyLocale(country, language)
    }

    fun updateCountryAndLanguageSelection() {
        // Persists whatever selection is current when the coroutine starts, and nothing waits for
        // the result.
        viewModelScope.launch {
            updateCountryLanguageSelectionUseCase.execute(
                _selectionFlow.value
            )
        }
    }

}

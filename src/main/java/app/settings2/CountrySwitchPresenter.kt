/*
 * Drives the country-switch screen: it lists countries and saves a new country and language
 * selection, then reports back to the attached view. Each operation launches on Dispatchers.IO in
 * the caller's scope. Each passes the interactor a success callback, an error callback and an
 * empty third callback. A country change first logs out and resets the push facade before saving,
 * then clears persisted membership data on success. A language-only change just saves. View calls
 * use view?, so results are dropped when no view is attached.
 */
package app.settings2

import app.interactor.CountryLanguageInteractor
import app.locale2.Country
import app.locale2.CountryLanguageSelection
import app.locale2.Language
import app.norvarex.NorvaRexFacade
import app.mvp.BasePresenter
import app.session.usecase.ClearSessionUseCase
import app.ui.countryswitch.CountrySwitchView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import session.SessionManager
import javax.inject.Inject

class CountrySwitchPresenter @Inject constructor(
    private val countryLanguageInteractor: CountryLanguageInteractor,
    private val sessionManager: SessionManager,
    private val removePersistedMembershipDataUseCase: ClearSessionUseCase
) : BasePresenter<CountrySwitchView>() {

    fun loadCountries(coroutineScope: CoroutineScope) {
        coroutineScope.launch(Dispatchers.IO) {
            countryLanguageInteractor.fetchCountryLanguageSelection(
                {
                    view?.showCountries(it.allCountries)
                },
                {
                    // On failure the view gets an empty list, so the screen shows no countries
                    // rather than an error.
                    view?.showCountries(emptyList())
                },
                {}
            )
        }
    }

    fun updateCountryLanguageSelection(
        coroutineScope: CoroutineScope,
        country: Country,
        language: Language,
        onFinish: () -> Unit
    ) {
        coroutineScope.launch(Dispatchers.IO) {
            // The logout and push-token reset run before the save, so they have already happened
            // even when the update then reports an error.
            sessionManager.logout(false)
            NorvaRexFacade.instance.resetIfReady()
            NorvaRexFacade.instance.clearPushToken()
            countryLanguageInteractor.updateLanguageCountrySelection(
                CountryLanguageSelection(country, language),
                {
                    onFinish()
                    // Membership cleanup runs in its own coroutine, so the view is notified
                    // without waiting for it to finish.
                    coroutineScope.launch(Dispatchers.IO) { removePersistedMembershipDataUseCase.execute() }
                    view?.onCountryLanguageSelectionUpdated()
                },
                {
                    view?.showError(it)
                },
                {}
            )
        }
    }

    /**
     * Same save as updateCountryLanguageSelection, but the session, push token and membership data
     * are left untouched.
     */
    fun updateLanguageSelection(
        coroutineScope: CoroutineScope,
        country: Country,
        language: Language,
        onFinish: () -> Unit
    ) {
        coroutineScope.launch(Dispatchers.IO) {
            countryLanguageInteractor.updateLanguageCountrySelection(
                CountryLanguageSelection(country, language),
                {
                    onFinish()
                    view?.onCountryLanguageSelectionUpdated()
                },
                {
                    view?.showError(it)
                },
                {}
            )
        }
    }
}

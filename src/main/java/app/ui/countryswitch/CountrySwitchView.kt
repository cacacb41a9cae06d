/*
 * Callbacks the country switch screen offers for its list, errors and saved selections.
 */
package app.ui.countryswitch

import app.locale2.Country
import app.mvp.MvpView

interface CountrySwitchView : MvpView {
    fun showCountries(countries: List<Country>)
    fun showError(exception: Throwable)
    fun onCountryLanguageSelectionUpdated()
}

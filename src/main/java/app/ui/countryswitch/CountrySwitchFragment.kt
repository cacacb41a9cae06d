/*
 * Shows the country and language list and applies the user's choice. onViewCreated stores the
 * RecyclerView and asks the presenter to load countries. The presenter hands the list back through
 * showCountries, which localizes the names and builds the adapter with the selection listener.
 * When a pick differs from the current configuration, loading is shown and the presenter is asked
 * to save it. onCountryLanguageSelectionUpdated then restarts the app task after a short pause.
 */
package app.ui.countryswitch

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.account.AccountRepository
import app.countrypicker.CountryLanguageViewHolder
import app.locale2.Country
import app.locale2.Language
import app.mvp.ToolbarFragment
import app.navigation4.NavigationHost
import app.settings.ConfigSettingsItem
import app.settings2.CountrySwitchPresenter
import app.util.getDimensionPixelSize
import dagger.hilt.android.AndroidEntryPoint
import com.priritra.landevia.core.remote.config.manager.ConfigurationManager
import com.priritra.landevia.core.remote.config.manager.UrlProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import session.SessionHolder
import session.SessionManager
import ui.list.BaseViewHolder
import ui.list.BinderResolver
import ui.list.ListEntry
import ui.list.ListEntryAdapter
import ui.list.ViewHolderResolver
import java.util.Locale
import javax.inject.Inject

@AndroidEntryPoint(ToolbarFragment::class)
class CountrySwitchFragment : Hilt_CountrySwitchFragment<CountrySwitchView, CountrySwitchPresenter>(), CountrySwitchView {
    override fun getThemeResId(): Int = R.style.AppTheme_CarreFour

    @Inject
    lateinit var configManager: ConfigurationManager

    @Inject
    lateinit var localeStore: SessionManager

    @Inject
    lateinit var prefsStore: SessionHolder

    @Inject
    lateinit var urlProvider: UrlProvider

    @Inject
    lateinit var countryProvider: AccountRepository

    private lateinit var settingsAdapter: ListEntryAdapter<BaseViewHolder>
    private lateinit var settingsViewHolderFactories: List<ListEntry.ViewHolderFactory>

    @Inject
    lateinit var navigator: NavigationHost

    /**
     * The selected country is matched by displayIso, falling back to countryIso, so it compares
     * like for like with configManager.displayIsoCode. For example, if the current setting is
     * FR/fr and the user picks FR/fr, nothing happens and no loading is shown. Picking FR/en takes
     * the language-only path. Picking BE/fr takes the country path, which also reports a language
     * change. Language tracking prefers the remote config tracking_isocode and otherwise uses the
     * previous language code.
     */
    private val countrySelectionListener = object : CountryLanguageViewHolder.OnSelectionChangedListener {

        override fun onSelectionChanged(country: Country, language: Language) {
            val currentCountryIso = configManager.displayIsoCode
            val currentLanguageIsoCode = configManager.languageIsoCode

            val selectedCountryIso = country.displayIso ?: country.countryIso
            if (selectedCountryIso == currentCountryIso && language.languageIso == currentLanguageIsoCode) {
                return
            }

            loadingDecorator.showLoading()

            if (selectedCountryIso != currentCountryIso) {
                presenter.updateCountryLanguageSelection(lifecycleScope, country, language) {
                    trackingManager.trackCountryChange(currentCountryIso)
                    trackingManager.trackLanguageChange(configManager.applicationConfiguration.remote_config.tracking_isocode ?: currentLanguageIsoCode)
                }
            } else {
                presenter.updateLanguageSelection(lifecycleScope, country, language) {
                    trackingManager.trackLanguageChange(configManager.applicationConfiguration.remote_config.tracking_isocode ?: currentLanguageIsoCode)
                }
            }
        }
    }


    /**
     * Built when the fragment is constructed and passed to BinderResolver in showCountries, so
     * every bound row reports to countrySelectionListener.
     */
    private val selectionListeners = arrayListOf(
        CountryLanguageViewHolder.CountryLanguageDelegate(countrySelectionListener)
    )

    override fun onVisible() {}

    override fun showCountries(countries: List<Country>) {
        // Each name is rebuilt as Locale(first supported language, displayIso or
        // countryIso).getDisplayCountry(device locale), so the label follows the phone's language.
        // For example, ES with language es on a German device gives "Spanien". Every country needs
        // at least one supported language, because first() throws on an empty list.
        val updatedCountries = countries.map { country ->
            val currentLocale: Locale = resources.configuration.locale
            val displayCountryName = country.displayIso ?: country.countryIso
            val languageIsoCode = country.supportedLanguages.first().languageIso
            val countryName = Locale(languageIsoCode, displayCountryName).getDisplayCountry(currentLocale)
            Country(
                country.countryIso,
                countryName,
                country.isTestCountry,
                country.supportedLanguages.map { Language(it.languageIso, it.languageName) },
                country.displayIso
            )
        }
        // Each call replaces the factories and creates a fresh adapter, so calling it again
        // rebuilds the whole list.
        settingsViewHolderFactories = arrayListOf(
            CountryLanguageViewHolder.CountryLanguageHolderFactory(updatedCountries)
        )

        recyclerView.run {
            settingsAdapter = ListEntryAdapter(getContext(), ViewHolderResolver(settingsViewHolderFactories), BinderResolver(selectionListeners))
            layoutManager = LinearLayoutManager(activity)
            adapter = settingsAdapter
            addItemDecoration(VerticalSpacingDecoration(requireContext().getDimensionPixelSize(R.dimen.screen_standard_margin_half)))
        }

        // The adapter receives only one ConfigSettingsItem entry; the countries reach the rows
        // through the holder factory rather than through the entries.
        val listItems = ArrayList<ListEntry>()
        listItems.add(ConfigSettingsItem(configManager))

        settingsAdapter.setEntries(listItems)
    }

    override fun showError(exception: Throwable) {
        navigationManager.showErrorScreen(requireActivity(), exception)
    }

    /**
     * Assigned in onViewCreated, which must run before the presenter calls showCountries.
     */
    private lateinit var recyclerView: RecyclerView

    override fun onViewCreated(view: View, inState: Bundle?) {
        super<Hilt_CountrySwitchFragment>.onViewCreated(view, inState)

        recyclerView = view.findViewById(R.id.route_countries)

        // The fragment's lifecycleScope is passed so the presenter's loading work is cancelled
        // when the fragment is destroyed.
        presenter.loadCountries(this.lifecycleScope)
        loadingDecorator.hideError()
    }

    override fun getLayoutId(): Int = R.layout.view_item_country

    /**
     * The restart waits 500 ms on the main thread. Because it runs in lifecycleScope, it is
     * dropped if the fragment is destroyed during the delay.
     */
    override fun onCountryLanguageSelectionUpdated() {
        lifecycleScope.launch(Dispatchers.Main) {
            delay(500)
            navigator.clearTaskAndRestart(requireActivity())
        }
    }
}

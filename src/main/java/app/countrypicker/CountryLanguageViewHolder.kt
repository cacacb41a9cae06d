/*
 * Binds one list row holding a country spinner and a language spinner to a CountryLanguageEntry,
 * and reports each choice to an OnSelectionChangedListener. bind turns the entry's ISO codes into
 * selectedCountry and selectedLanguage, fills the country spinner, sets both item listeners, then
 * selects the country and refreshes the language spinner. Building the adapters after that lookup
 * lets them show the current choice in bold. Picking a country rebuilds the language spinner for
 * it. When the country has only one language, that pair is reported at once. The factory creates
 * holders that share one country list, and the delegate passes each holder the listener.
 */
package app.countrypicker

import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.entries.CountryLanguageEntry
import app.locale2.Country
import app.locale2.Language
import app.util.HtmlFormatter
import ui.list.BaseViewHolder
import ui.list.ListEntry

/**
 * localisedCountries is the backing list of the country spinner, so a spinner position indexes it
 * directly.
 */
internal class CountryLanguageViewHolder(
    view: View, val localisedCountries: List<Country>,
) : BaseViewHolder(view) {
    private val layoutId = R.layout.view_country_language_spinners
    private val countrySpinner: Spinner = view.findViewById(R.id.country_spinner)
    private val languageSpinner: Spinner = view.findViewById(R.id.language_spinner)
    private val languageLabel: TextView = view.findViewById(R.id.language_label)
    /**
     * Both selections start as the empty placeholders and fall back to them whenever bind finds no
     * match. The adapters and listeners read them as the current choice.
     */
    private var selectedCountry: Country = Country.empty
    private var selectedLanguage: Language = Language.empty

    companion object {
        const val ITEM_SPACING = 8
    }

    private fun createCountryAdapter(): ArrayAdapter<*> {
        return HintSpinnerAdapter(
            view.context,
            R.layout.spinner_item,
            null,
            R.id.spinner_item_text,
            localisedCountries.map {
                // The selected country is matched by displayIso when it has one, otherwise by
                // countryIso, ignoring case. For example, a selected country with no displayIso
                // and countryIso "fr" matches an entry whose countryIso is "FR".
                val isSelected = if (selectedCountry.displayIso == null) {
                    it.countryIso.equals(
                        selectedCountry.countryIso, ignoreCase = true
                    )
                } else {
                    it.displayIso.equals(selectedCountry.displayIso, ignoreCase = true)
                }
                // The currently selected country is shown in bold
                if (isSelected) {
                    HtmlFormatter.parseHtml("<b>${it.countryName}</b>")
                } else {
                    it.countryName
                }
            }.toTypedArray()
        )
    }

    /**
     * Here the branch depends on each candidate rather than on the selected country: a candidate
     * with a displayIso is matched only on it, and one without is matched on countryIso. The first
     * match wins, and no match yields Country.empty.
     */
    private fun findCountryByIso(countryIso: String): Country {
        return localisedCountries.firstOrNull {
            if (it.displayIso == null) {
                it.countryIso.equals(countryIso, ignoreCase = true)
            } else {
                it.displayIso.equals(countryIso, ignoreCase = true)
            }
        } ?: Country.empty
    }

    private fun createLanguageAdapter(country: Country): ArrayAdapter<*> {
        return HintSpinnerAdapter(
            view.context,
            R.layout.spinner_item,
            null,
            R.id.spinner_item_text,
            country.supportedLanguages.map {
                if (it.languageIso.equals(selectedLanguage.languageIso, ignoreCase = true)) {
                    HtmlFormatter.parseHtml("<b>${it.languageName}</b>")
                } else {
                    it.languageName
                }
            }.toTypedArray()
        )
    }

    private fun findLanguageByIso(country: Country, languageIso: String): Language {
        return country.supportedLanguages.firstOrNull {
            it.languageIso.equals(languageIso, ignoreCase = true)
        } ?: Language.empty
    }

    /**
     * A country that is not selectable leaves the language spinner and the label as they were. An
     * empty language list keeps the previous adapter but hides the label.
     */
    private fun updateLanguageSpinner(country: Country) {
        if (!country.isSelectable) {
            return
        }
        if (country.supportedLanguages.isNotEmpty()) {

            // selectedLanguage is kept across country changes, so if the new country also supports
            // it, that entry stays selected. Otherwise indexOfFirst gives -1 and the first
            // language is chosen. Example: with previous language "en", languages [fr, en] select
            // index 1, while [fr, de] select index 0.
            val languageIndex = country.supportedLanguages.indexOfFirst {
                it.languageIso.equals(selectedLanguage.languageIso, ignoreCase = true)
            }

            languageSpinner.adapter = createLanguageAdapter(country)
            languageSpinner.setSelection(languageIndex.coerceAtLeast(0))
            languageSpinner.requestLayout()
            setLabelVisible(false)
        }
        // The label is shown only when exactly one language exists, since then there is nothing to
        // choose.
        if (country.supportedLanguages.size == 1) {
            setLabelVisible(true)
        } else {
            setLabelVisible(false)
        }
    }

    private fun setCountry(changeListener: OnSelectionChangedListener, country: Country) {
        this.selectedCountry = country
        applyCountry(changeListener, country)
    }

    private fun setLabelVisible(isVisible: Boolean) {
        languageLabel.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    private fun applyCountry(changeListener: OnSelectionChangedListener, country: Country) {
        updateLanguageSpinner(country)
        // With a single language no real choice is made in the language spinner, so the pair is
        // reported here directly. With several languages, reporting waits for the language
        // listener, and with none nothing is reported.
        if (country.supportedLanguages.size == 1) {
            changeListener.onSelectionChanged(
                selectedCountry, selectedCountry.supportedLanguages[0]
            )
        }
    }

    override fun layoutId() = layoutId

    fun bind(listEntry: CountryLanguageEntry, changeListener: OnSelectionChangedListener) {
        selectedCountry =
            findCountryByIso(listEntry.selection.displayIsoCode)

        selectedLanguage = findLanguageByIso(
            selectedCountry, listEntry.selection.languageIsoCode
        )

        countrySpinner.adapter = createCountryAdapter()

        countrySpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long,
            ) {
                // The adapter is built without a hint, so spinner positions map one to one onto
                // localisedCountries.
                setCountry(changeListener, localisedCountries[position])
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }

        languageSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long,
            ) {
                // position indexes selectedCountry.supportedLanguages, which has to match the list
                // the language adapter was last built from.
                selectedLanguage = selectedCountry.supportedLanguages[position]
                changeListener.onSelectionChanged(selectedCountry, selectedLanguage)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }

        // Selects the row of the resolved country, using the same matching rule as
        // createCountryAdapter.
        countrySpinner.setSelection(
            localisedCountries.indexOfFirst {
                if (selectedCountry.displayIso == null) {
                    it.countryIso.equals(
                        selectedCountry.countryIso, ignoreCase = true
                    )
                } else {
                    it.displayIso.equals(selectedCountry.displayIso, ignoreCase = true)
                }
            }
        )
        // Builds the language spinner for the bound country right away instead of waiting for the
        // country listener.
        updateLanguageSpinner(selectedCountry)
    }

    interface OnSelectionChangedListener {
        fun onSelectionChanged(country: Country, language: Language)
    }

    class CountryLanguageHolderFactory(private val localisedCountries: List<Country>) :
        ListEntry.ViewHolderFactory {
        private val layoutId = R.layout.view_country_language_spinners
        override fun createViewHolder(rootView: View) = CountryLanguageViewHolder(
            rootView, localisedCountries
        )

        override fun layoutId() = layoutId
    }

    class CountryLanguageDelegate(private var changeListener: OnSelectionChangedListener) :
        ListEntry.Binder {
        private val layoutId = R.layout.view_country_language_spinners
        override fun layoutId() = layoutId
        /**
         * The casts require this binder to be paired only with CountryLanguageViewHolder rows and
         * CountryLanguageEntry items.
         */
        override fun bind(viewHolder: RecyclerView.ViewHolder, listEntry: ListEntry, position: Int) {
            val viewHolder = viewHolder as CountryLanguageViewHolder
            viewHolder.bind(listEntry as CountryLanguageEntry, changeListener)
        }
    }
}

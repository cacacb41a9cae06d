package app.entries

import com.priritra.landevia.core.remote.config.manager.ConfigurationManager
import ui.list.ListEntry

/**
 * The row of the country and language spinners; its selection is the stored country and language.
 */
open class CountryLanguageEntry(val selection: ConfigurationManager) : ListEntry {
    override fun layoutId() = R.layout.view_country_language_spinners
}

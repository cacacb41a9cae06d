package app.locale2

import java.io.Serializable

data class Country(
    val countryIso: String,
    val countryName: String,
    val isTestCountry: Boolean = false,
    val supportedLanguages: List<Language>,
    val displayIso: String? = null
) : Serializable {
    /**
     * Has only one supported language
     */
    fun hasSingleLanguage(): Boolean {
        // An empty list also returns false.
        return supportedLanguages.size == 1
    }

    /*
    * Selectable when the country has an ISO code and at least one supported language
     */
    val isSelectable: Boolean get() {
        return countryIso.isNotEmpty() && supportedLanguages.isNotEmpty()
    }

    companion object {
        /**
         * Placeholder with a blank ISO and no languages, so isSelectable() returns false for it.
         */
        val empty = Country(countryIso = "", countryName = "", supportedLanguages = emptyList())
    }
}

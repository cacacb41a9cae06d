/*
 * Fetches auto-suggestions for a search term from the suggestion API for the configured country
 * and language, and returns the data field of the response body.
 */
package app.search

import app.core.getBodyOrThrow
import com.landevia.data.search.model.SuggestionsDataModel
import com.priritra.landevia.core.remote.config.manager.ConfigurationManager
import com.google.gson.Gson
import data.search.api.SuggestionApi

class SearchNetworkDataSource(
    private val configManager: ConfigurationManager,
    private val apiService: SuggestionApi,
    private val gson: Gson
) {
    suspend fun getAutoSuggestions(term: String): SuggestionsDataModel {
        val countryIsoCode: String = configManager.countryIsoCode
        // The remote webshop ISO code takes priority, and the configured language code is used
        // only when that remote value is null.
        val languageIsoCode: String = configManager.applicationConfiguration.remote_config.webshop_isocode
            ?: configManager.languageIsoCode
        return apiService.fetchSuggestions(
                countryIsoCode =countryIsoCode,
                languageIsoCode =languageIsoCode,
                query = term
            ).getBodyOrThrow(gson).data
    }
}

/*
 * Declares suspending search operations: remote suggestions for a term, plus saving, clearing and
 * reading the recent search history.
 */
package app.search.data

import com.landevia.data.search.model.LastSearchesDataModel
import com.landevia.data.search.model.SuggestionsDataModel

interface SearchRepository {
    suspend fun getSuggestions(term: String) : SuggestionsDataModel
    suspend fun saveSearchTerm(term: String)
    suspend fun clearSearchHistory()
    suspend fun getLastSearches() : LastSearchesDataModel
}

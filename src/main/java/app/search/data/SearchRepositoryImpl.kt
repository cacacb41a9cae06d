/*
 * Implements SearchRepository by pure delegation. Suggestions for a term come from
 * SearchNetworkDataSource, while saving, clearing and reading recent terms all go to
 * LastSearchesStore. Nothing is cached, mapped or caught here, so any exception from either source
 * reaches the caller unchanged.
 */
package app.search.data

import app.search.LastSearchesStore
import app.search.SearchNetworkDataSource
import com.landevia.data.search.model.LastSearchesDataModel
import com.landevia.data.search.model.SuggestionsDataModel

class SearchRepositoryImpl(
    private val networkDataSource: SearchNetworkDataSource,
    private val sharedPreferencesDataSource: LastSearchesStore,
) : SearchRepository {
    override suspend fun getSuggestions(term: String): SuggestionsDataModel {
        return networkDataSource.getAutoSuggestions(term)
    }

    override suspend fun saveSearchTerm(term: String) {
        sharedPreferencesDataSource.saveTerm(term)
    }

    override suspend fun clearSearchHistory() {
        sharedPreferencesDataSource.clearAll()
    }

    override suspend fun getLastSearches(): LastSearchesDataModel {
        return sharedPreferencesDataSource.getLastSearches()
    }

}

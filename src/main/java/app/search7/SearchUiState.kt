/*
 * Immutable snapshot of the search screen: query, gender options, suggestions, recent searches and
 * loading flags, changed through copy().
 */
package app.search7

import app.gender.GenderModel

data class SearchUiState (
    val query: String = "",
    val genders: List<GenderModel> = emptyList(),
    val suggestedSearchResults: List<SuggestionItem> = emptyList(),
    val lastSearches: LastSearchesState = LastSearchesState(emptyList()),
    val hasStoreFinder: Boolean = false,
    val isLoading: Boolean = false
) {
    companion object {
        /**
         * All-defaults instance: empty query and lists, no store finder, not loading.
         */
        val DEFAULT_STATE = SearchUiState()
    }
}

package app.search.tracking

/**
 * What the search results screen reports once its first page has answered: the term, how many
 * products it found and where the search was started from.
 */
interface SearchTracker {
    fun trackSearchResult(searchTerm: String, searchResultCount: Int, actionOrigin: String)

    fun trackNoSearchResult(searchTerm: String, searchResultCount: Int, actionOrigin: String)
}

package app.search7

/**
 * The last search terms shown on the search screen, newest first.
 */
data class LastSearchesState(val searches: List<String>)

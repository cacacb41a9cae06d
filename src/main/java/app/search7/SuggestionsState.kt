/*
 * Holds the UI suggestion list, which is empty by default; toString prints each item.
 */
package app.search7

data class SuggestionsState(
    val suggestions: List<SuggestionItem> = emptyList(),
) {
    override fun toString(): String = "SuggestionsViewModel(suggestions=$suggestions)"
}

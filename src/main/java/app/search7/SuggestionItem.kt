/*
 * Pairs a suggestion's query with the text displayed for it.
 */
package app.search7

data class SuggestionItem(
    val query: String,
    val displayText: String,
) {
    override fun toString(): String = "AutoSuggestionViewModel(q=$query, display=$displayText)"
}

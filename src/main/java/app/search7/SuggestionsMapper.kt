/*
 * Turns the data layer's suggestions into UI SuggestionItems, keeping their order and mapping q to
 * query and display to displayText.
 */
package app.search7

import com.landevia.data.search.model.SuggestionsDataModel

object SuggestionsMapper {
    /**
     * This is an extension function, so callers need SuggestionsMapper's member in scope to write
     * model.toViewModel().
     */
    fun SuggestionsDataModel.toViewModel(): SuggestionsState {
        return SuggestionsState(
            suggestions = this.suggestions.map { dataModelSuggestion ->
                SuggestionItem(
                    query = dataModelSuggestion.q,
                    displayText = dataModelSuggestion.display
                )
            }
        )
    }
}

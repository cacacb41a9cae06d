/*
 * Groups auto-suggestions in a list that is empty when none are given.
 */
package com.landevia.data.search.model

data class SuggestionsDataModel(
   val suggestions: List<AutoSuggestionDataModel> = emptyList()
)

/*
 * Groups autosuggest categories and suggestions; both lists default to empty rather than null.
 */
package com.priritra.landevia.data.models.autosuggest

data class AutosuggestDataModel(
  val categories: List<AutosuggestCategoryDataModel> = emptyList(),
  val suggestions: List<AutosuggestSugesstionDataModel> = emptyList()
)

/*
 * Holds one auto-suggestion as a pair of strings, q and display.
 */
package com.landevia.data.search.model

data class AutoSuggestionDataModel(
    val q: String,
    val display: String
)

/*
 * Immutable pair of query text and display text for one suggestion.
 */
package com.priritra.landevia.domain.models.search

data class AutosuggestSugesstionViewModel(
    val q: String,
    val display: String
)

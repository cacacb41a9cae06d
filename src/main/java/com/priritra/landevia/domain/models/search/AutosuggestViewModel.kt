/*
 * Groups category suggestions and plain suggestions; both lists default to empty when omitted.
 */
package com.priritra.landevia.domain.models.search

data class AutosuggestViewModel(
    val categories: List<AutosuggestCategoryViewModel> = emptyList(),
    val suggestions: List<AutosuggestSugesstionViewModel> = emptyList()
)

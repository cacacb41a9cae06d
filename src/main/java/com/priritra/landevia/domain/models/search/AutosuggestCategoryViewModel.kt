/*
 * Immutable suggestion tied to a category id, with query and display text.
 */
package com.priritra.landevia.domain.models.search

data class AutosuggestCategoryViewModel(
    val categoryId: Int,
    val q: String,
    val display: String
)

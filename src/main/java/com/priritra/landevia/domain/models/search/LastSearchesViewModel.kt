/*
 * Wraps a list of previous search strings in one immutable value.
 */
package com.priritra.landevia.domain.models.search

data class LastSearchesViewModel(
    val lastSearches: List<String>
)

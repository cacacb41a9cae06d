/*
 * Wraps a list of previous search strings in one value object.
 */
package com.landevia.data.search.model

data class LastSearchesDataModel(
    val lastSearches : List<String>
)

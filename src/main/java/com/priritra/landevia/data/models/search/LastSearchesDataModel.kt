/*
 * Wraps a read-only list of plain search strings in given order.
 */
package com.priritra.landevia.data.models.search

data class LastSearchesDataModel (
    val lastSearches: List<String>
)

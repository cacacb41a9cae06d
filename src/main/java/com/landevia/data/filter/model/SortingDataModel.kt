/*
 * Describes one sorting option with its id, display text and key.
 */
package com.landevia.data.filter.model

data class SortingDataModel(
    val sortId: String,
    val sortText: String,
    val sortKey: String
)

/*
 * Pairs a numeric sort identifier with the text shown for it.
 */
package com.priritra.landevia.data.models.search

data class SortDirection(val sortId: Int, val sortText: String)

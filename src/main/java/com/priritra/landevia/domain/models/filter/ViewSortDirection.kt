/*
 * Pairs an integer sort-direction id with its label.
 */
package com.priritra.landevia.domain.models.filter

data class ViewSortDirection(
    val id: Int,
    val label: String
)

/*
 * Every field has a default: no category, empty backLink, all flags false.
 */
package com.priritra.landevia.data.models.search

data class LocalNavigation (
    val category: LocalNavigationCategory? = null,
    val backLink: String = "",
    val search: Boolean = false,
    val top: Boolean = false,
    val service: Boolean = false,
    val world: Boolean = false
)

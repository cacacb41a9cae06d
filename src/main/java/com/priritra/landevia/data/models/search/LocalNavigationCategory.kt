/*
 * Recursive category tree in which each node holds child nodes of the same type.
 */
package com.priritra.landevia.data.models.search

/**
 * Defaults give an unflagged leaf with no children; generated equals compares children
 * recursively.
 */
data class LocalNavigationCategory (
    val children: List<LocalNavigationCategory> = emptyList(),
    val categoryId: Int = 0,
    val categoryIdentifier: String = "",
    val name: String = "",
    val url: String = "",
    val count: Int = 0,
    val categoryExpanded: Boolean = false,
    val active: Boolean = false,
    val visible: Boolean = false,
    val selected: Boolean = false,
    val service: Boolean = false,
    val world: Boolean = false,
    val linked: Boolean = false
)

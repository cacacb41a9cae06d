/*
 * Wraps the list of link entries that a promotional teaser carries.
 */
package com.landevia.data.home.model.fromapi

data class LinksCollection(
    val items: List<LinkEntryDataModel>
)

/*
 * Holds the home widgets shown inside one gender bar section, defaulting to empty.
 */
package com.landevia.data.home.model.fromapi

data class GenderBarContentCollectionDataModel(
    val items: List<HomeWidgetDataModel> = emptyList(),
)

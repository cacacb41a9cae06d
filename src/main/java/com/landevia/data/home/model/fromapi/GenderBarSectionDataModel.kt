/*
 * Pairs a required section title with the collection of widgets listed under it.
 */
package com.landevia.data.home.model.fromapi

data class GenderBarSectionDataModel(
    val title: String,
    val contentCollection: GenderBarContentCollectionDataModel,
)

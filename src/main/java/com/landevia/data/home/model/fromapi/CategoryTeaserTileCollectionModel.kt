/*
 * Wraps the list of tiles shown inside one category teaser.
 */
package com.landevia.data.home.model.fromapi

data class CategoryTeaserTileCollectionModel(
    val items: List<CategoryTeaserTileDataModel>
)

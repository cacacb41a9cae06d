package app.home.widget

import n0.I_2

/**
 * Tile nested in CategoryTeaserWidgetEntry; it is not itself a WidgetEntry.
 */
data class CategoryTeaserTileWidgetModel(
    val headline: String?,
    val topline: String?,
    val description: String?,
    val imageUrl: String?,
    val textColor: I_2?,
    val hasGradient: Boolean?,
    val categoryLink: Link?,
)

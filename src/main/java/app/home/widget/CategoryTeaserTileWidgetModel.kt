/*
 * UI data for one category teaser tile; every field is nullable, so renderers must handle absent
 * values.
 */
package app.home.widget

import androidx.compose.ui.graphics.Color

data class CategoryTeaserTileWidgetModel(
    val headline: String?,
    val topline: String?,
    val description: String?,
    val imageUrl: String?,
    val textColor: Color?,
    val hasGradient: Boolean?,
    val categoryLink: Link?,
)

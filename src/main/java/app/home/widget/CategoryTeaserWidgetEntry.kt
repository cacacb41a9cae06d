/*
 * UI entry for a category teaser: its styling plus a tile list that is never null.
 */
package app.home.widget

import androidx.compose.ui.graphics.Color

data class CategoryTeaserWidgetEntry(
    val headline: String?,
    val textColor: Color?,
    val backgroundColor: Color?,
    val internalName: String?,
    val tiles: List<CategoryTeaserTileWidgetModel>,
) : WidgetEntry

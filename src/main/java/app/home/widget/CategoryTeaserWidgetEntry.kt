package app.home.widget

import n0.I_2

/**
 * tiles is never null, because the mapper substitutes an empty list.
 */
data class CategoryTeaserWidgetEntry(
    val headline: String?,
    val textColor: I_2?,
    val backgroundColor: I_2?,
    val internalName: String?,
    val tiles: List<CategoryTeaserTileWidgetModel>,
) : WidgetEntry

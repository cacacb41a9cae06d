/*
 * One teaser tile read by Gson, where the JSON keys copy and link fill description and
 * categoryLink.
 */
package com.landevia.data.home.model.fromapi

import androidx.compose.ui.graphics.Color
import color.parseNamedColor
import com.google.gson.annotations.SerializedName

data class CategoryTeaserTileDataModel(
    var headline: String? = null,
    var topline: String? = null,
    @SerializedName("copy")
    var description: String? = null,
    var image: ImageDataModel? = null,
    @SerializedName("textColor")
    var textColorString:String? = null,
    var isGradient: Boolean? = null,
    @SerializedName("link")
    var categoryLink: LinkEntryDataModel? = null
) {
    /**
     * Computed from textColorString on each read rather than stored, so changing that field
     * changes the colour.
     */
    val textColor: Color
        get() = parseNamedColor(textColorString)
}

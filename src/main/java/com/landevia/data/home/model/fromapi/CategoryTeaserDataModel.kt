/*
 * Model for the category teaser widget. Gson fills its fields from JSON keys, and two getters turn
 * the stored colour strings into Compose colours each time they are read.
 */
package com.landevia.data.home.model.fromapi

import androidx.compose.ui.graphics.Color
import color.parseHexColor
import color.parseNamedColor
import com.google.gson.annotations.SerializedName

data class CategoryTeaserDataModel(
    override val typename: String = "CategoryTeaser",
    var headline: String? = null,
    @SerializedName("textColor")
    var textColorString: String? = null,
    @SerializedName("backgroundColor")
    var backgroundColorString: String? = "#FFF8F7F2",
    var internalName: String? = null,
    var tilesCollection: CategoryTeaserTileCollectionModel?
) : HomeWidgetDataModel {
    val backgroundColor: Color?
        get() = parseHexColor(backgroundColorString)

    val textColor: Color
        get() = parseNamedColor(textColorString)
}

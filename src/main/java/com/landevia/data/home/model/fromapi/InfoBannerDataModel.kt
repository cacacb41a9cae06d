/*
 * Models an info banner home widget with paragraph elements and an optional closeButton flag,
 * filled by Gson. Both colors are parsed from their raw strings each time they are read.
 */
package com.landevia.data.home.model.fromapi

import com.google.gson.annotations.SerializedName
import color.parseNamedColor
import color.parseHexColor
import androidx.compose.ui.graphics.Color

data class InfoBannerDataModel(
    override val typename: String = "InfoBanner",
    val id: String?,
    var infoBannerName: String? = null,
    var paragraphs: List<ParagraphElement> = listOf(),
    @SerializedName("textColor") var textColorString: String? = null,
    @SerializedName("backgroundColor") var backgroundColorString: String? = null,
    var closeButton: Boolean? = null,
) : HomeWidgetDataModel {

    val backgroundColor: Color?
        get() = backgroundColorString.parseHexColor()

    /**
     * Uses named-color parsing with Color.Black passed in, while the background uses hex parsing,
     * so the two strings are read in different formats.
     */
    val textColor: Color
        get() = textColorString.parseNamedColor(Color.Black)
}

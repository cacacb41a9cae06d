/*
 * Describes a promotional teaser widget read from JSON by Gson, keeping colours as raw strings and
 * turning them into Compose colours on each read.
 */
package com.landevia.data.home.model.fromapi

import androidx.compose.ui.graphics.Color
import color.parseHexColor
import color.parseNamedColor
import com.google.gson.annotations.SerializedName

data class PromotionalTeaserDataModel(
    override val typename: String = "PromotionalTeaser",
    var image: ImageDataModel? = null,
    var internalName: String? = null,
    var headline: String? = null,
    var topline: String? = null,
    var copy: String? = null,
    var codeSnippet: String? = null,
    var linksCollection: LinksCollection? = null,
    @SerializedName("backgroundColor")
    var backgroundColorString: String? = null,
    @SerializedName("textColor")
    var textColorString: String? = null,
    var infoText: String? = null,
    var promotionalConditionText: String? = null,
) : HomeWidgetDataModel {
    /**
     * Parsed from the hex string on every read, so changing backgroundColorString changes the
     * result; the type allows null.
     */
    val backgroundColor: Color?
        get() = parseHexColor(backgroundColorString)

    /**
     * Parsed from a colour name on every read; unlike backgroundColor, its type is never null.
     */
    val textColor: Color
        get() = parseNamedColor(textColorString)
}

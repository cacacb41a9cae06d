/*
 * Models an image-and-text teaser home widget that Gson fills from JSON, mapping the media, cta
 * and copy keys to image, link and primarySubtitle. Without an annotation, typename matches the
 * plain typename key. Both colors stay raw strings until their getters run.
 */
package com.landevia.data.home.model.fromapi

import com.google.gson.annotations.SerializedName
import color.parseHexColor
import color.parseColorOrDefault
import com.landevia.data.home.model.PriceDataModel
import androidx.compose.ui.graphics.Color

data class ImageTextTeaserDataModel(
    override val typename: String = "ImageTextTeaser",
    var internalName: String? = null,
    var logo: ImageDataModel? = null,
    val price: PriceDataModel? = null,
    @SerializedName("media") var image: ImageDataModel? = null,
    @SerializedName("cta") var link: LinkEntryDataModel? = null,
    var headline: String? = null,
    @SerializedName("copy") var primarySubtitle: String? = null,
    @SerializedName("textColor") var textColorString: String? = null,
    @SerializedName("backgroundColor") var backgroundColorString: String? = null,
) : HomeWidgetDataModel {

    /**
     * Typed nullable, so callers must handle a background that yields no color.
     */
    val backgroundColor: Color?
        get() = backgroundColorString.parseHexColor()

    /**
     * Non-null, unlike backgroundColor, and recomputed from textColorString on every read.
     */
    val textColor: Color
        get() = textColorString.parseColorOrDefault()
}

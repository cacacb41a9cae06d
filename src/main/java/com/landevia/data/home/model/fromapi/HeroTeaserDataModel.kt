/*
 * Hero teaser widget model whose SerializedName annotations map the JSON keys copy, textColor,
 * media, cta and secondCta onto differently named properties. The color stays a raw string and is
 * parsed anew on every textColor read.
 */
package com.landevia.data.home.model.fromapi

import com.google.gson.annotations.SerializedName
import com.landevia.data.home.model.PriceDataModel
import color.parseNamedColor
import androidx.compose.ui.graphics.Color

/**
 * Every field except typename is nullable and defaults to null, so any absent key leaves its
 * property null.
 */
data class HeroTeaserDataModel(
    override val typename: String = "HeroTeaser",
    var internalName: String? = null,
    var headline: String? = null,
    val price: PriceDataModel? = null,
    @field:SerializedName("copy") var primarySubtitle: String? = null,
    var isGradient: Boolean? = null,
    @field:SerializedName("textColor") var textColorString: String? = null,
    @field:SerializedName("media") var image: ImageDataModel? = null,
    @field:SerializedName("cta") var primaryLink: LinkEntryDataModel? = null,
    @field:SerializedName("secondCta") var secondaryLink: LinkEntryDataModel? = null,
) : HomeWidgetDataModel {
    // Parsed text color, falling back to the default color when the string is missing or invalid
    val textColor: Color get() = textColorString.parseNamedColor(Color.White)
}

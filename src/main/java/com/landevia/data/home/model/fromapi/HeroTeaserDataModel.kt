package com.landevia.data.home.model.fromapi

import Ud.c_2
import com.landevia.data.home.model.PriceDataModel
import color.parseNamedColor
import n0.I_2

/**
 * Nearly every field is nullable and most are mutable, so a teaser may arrive partly filled.
 */
data class HeroTeaserDataModel(
    override val typename: String = "HeroTeaser",
    var internalName: String? = null,
    var headline: String? = null,
    val price: PriceDataModel? = null,
    @field:c_2("copy") var primarySubtitle: String? = null,
    var isGradient: Boolean? = null,
    @field:c_2("textColor") var textColorString: String? = null,
    @field:c_2("media") var image: ImageDataModel? = null,
    @field:c_2("cta") var primaryLink: LinkEntryDataModel? = null,
    @field:c_2("secondCta") var secondaryLink: LinkEntryDataModel? = null,
) : HomeWidgetDataModel {
    // Parsed text color, falling back to the default color when the string is missing or invalid
    val textColor: I_2 get() = textColorString.parseNamedColor(I_2.b.h())
}

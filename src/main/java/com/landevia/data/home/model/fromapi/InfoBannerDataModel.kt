package com.landevia.data.home.model.fromapi

import color.parseNamedColor
import color.parseHexColor
import n0.I_2

/**
 * id has no default, so every construction must pass it, even if only as null.
 */
data class InfoBannerDataModel(
    override val typename: String = "InfoBanner",
    val id: String?,
    var infoBannerName: String? = null,
    var paragraphs: List<ParagraphElement> = listOf(),
    @Ud.c_2("textColor") var textColorString: String? = null,
    @Ud.c_2("backgroundColor") var backgroundColorString: String? = null,
    var closeButton: Boolean? = null,
) : HomeWidgetDataModel {

    val backgroundColor: I_2?
        get() = backgroundColorString.parseHexColor()

    /**
     * Parsed with parseNamedColor rather than parseColorOrDefault as in the teasers. It is
     * recomputed on each read.
     */
    val textColor: I_2
        get() = textColorString.parseNamedColor(I_2.b.a())
}

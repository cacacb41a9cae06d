package com.landevia.data.home.model.fromapi

import color.parseColorOrDefault
import n0.I_2

data class ImageTeaserDataModel(
    @field:Ud.c_2("__typename")
    override var typename: String = "ImageTeaser",
    var internalName: String? = null,
    var image: ImageDataModel? = null,
    var headline: String? = null,
    var gradient: Boolean? = null,
    @Ud.c_2("textColor") var textColorString: String? = null,
    @Ud.c_2("cta") var primaryLink: LinkEntryDataModel? = null,
    @Ud.c_2("secondCta") var secondaryLink: LinkEntryDataModel? = null,
) : HomeWidgetDataModel {

    /**
     * Recomputed from textColorString on every read. Because it sits outside the constructor, it
     * is not part of equals, hashCode or copy.
     */
    val textColor: I_2
        get() = textColorString.parseColorOrDefault()
}

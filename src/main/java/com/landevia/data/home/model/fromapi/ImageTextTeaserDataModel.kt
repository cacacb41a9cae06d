package com.landevia.data.home.model.fromapi

import color.parseHexColor
import color.parseColorOrDefault
import com.landevia.data.home.model.PriceDataModel
import n0.I_2

data class ImageTextTeaserDataModel(
    override val typename: String = "ImageTextTeaser",
    var internalName: String? = null,
    var logo: ImageDataModel? = null,
    val price: PriceDataModel? = null,
    @Ud.c_2("media") var image: ImageDataModel? = null,
    @Ud.c_2("cta") var link: LinkEntryDataModel? = null,
    var headline: String? = null,
    @Ud.c_2("copy") var primarySubtitle: String? = null,
    @Ud.c_2("textColor") var textColorString: String? = null,
    @Ud.c_2("backgroundColor") var backgroundColorString: String? = null,
) : HomeWidgetDataModel {

    /**
     * Nullable, unlike textColor. It is recomputed from backgroundColorString on every read.
     */
    val backgroundColor: I_2?
        get() = backgroundColorString.parseHexColor()

    /**
     * Like backgroundColor, this body property is left out of equals, hashCode and copy.
     */
    val textColor: I_2
        get() = textColorString.parseColorOrDefault()
}

/*
 * Models an image teaser home widget that Gson fills from JSON, mapping the __typename, cta,
 * secondCta and textColor keys onto Kotlin properties. The color stays a raw string and is
 * converted only when textColor is read.
 */
package com.landevia.data.home.model.fromapi

import com.google.gson.annotations.SerializedName
import color.parseColorOrDefault
import androidx.compose.ui.graphics.Color

data class ImageTeaserDataModel(
    @field:SerializedName("__typename")
    override var typename: String = "ImageTeaser",
    var internalName: String? = null,
    var image: ImageDataModel? = null,
    var headline: String? = null,
    var gradient: Boolean? = null,
    @SerializedName("textColor") var textColorString: String? = null,
    @SerializedName("cta") var primaryLink: LinkEntryDataModel? = null,
    @SerializedName("secondCta") var secondaryLink: LinkEntryDataModel? = null,
) : HomeWidgetDataModel {

    val textColor: Color
        get() = textColorString.parseColorOrDefault()
}

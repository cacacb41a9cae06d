/*
 * Models one link: Gson fills text from the JSON key "label", and url remains mutable after
 * parsing.
 */
package com.landevia.data.myaccount.model

import com.google.gson.annotations.SerializedName


data class LinkDataModel(
    override val typename: String = "Link",
    var url: String?,
    @field:SerializedName("label") val text: String?,
    val widgetId: String? = null,
    val logo: LinkLogoDataModel? = null
) : LinkWidgetDataModel

package com.landevia.data.myaccount.model

import Ud.c_2

data class LinkDataModel(
    override val typename: String = "Link",
    var url: String?,
    @field:c_2("label") val text: String?,
    val widgetId: String? = null,
    val logo: LinkLogoDataModel? = null
) : LinkWidgetDataModel

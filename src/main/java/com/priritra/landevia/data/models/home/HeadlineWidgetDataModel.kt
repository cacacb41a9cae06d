/*
 * Widget model with the fixed type "Headline" and an optional headline text that is set after
 * construction.
 */
package com.priritra.landevia.data.models.home

data class HeadlineWidgetDataModel(
    override val id: String
) : WidgetDataModel {
    override val type: String = "Headline"
    var headline: String? = null
}

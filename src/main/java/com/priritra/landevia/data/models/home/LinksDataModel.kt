/*
 * Widget model with the fixed type "Link" that holds an optional category id, text and url.
 */
package com.priritra.landevia.data.models.home

data class LinksDataModel(override val id: String) : WidgetDataModel {
    override val type: String = "Link"
    var categoryId: Int? = null
    var text: String? = null
    var url: String? = null
}

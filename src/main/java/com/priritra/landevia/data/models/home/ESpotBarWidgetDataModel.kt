/*
 * Describes a bar widget with the fixed type "eSpotBar": its colours, text, an optional link and a
 * sticky flag.
 */
package com.priritra.landevia.data.models.home

data class ESpotBarWidgetDataModel(override val id: String) : WidgetDataModel {
    override val type: String = "eSpotBar"
    /**
     * Only id is in the constructor, so equals, hashCode and copy ignore this field and every
     * other body property.
     */
    var backgroundColor: String? = null
    var text: String? = null
    var link: LinksDataModel? = null
    var sticky: Boolean = false
    var textColor: String? = null
}

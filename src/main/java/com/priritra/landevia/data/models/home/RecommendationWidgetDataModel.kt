/*
 * Product widget model with title, description, price, image, usim and a nested link, all null
 * until set; its type is fixed to "Product".
 */
package com.priritra.landevia.data.models.home

data class RecommendationWidgetDataModel(override val id: String) : WidgetDataModel {
    override val type: String = "Product"
    var title: String? = null
    var description: String? = null
    var link: LinksDataModel? = null
    var usim: String? = null
    var image: String? = null
    var price: String? = null
}

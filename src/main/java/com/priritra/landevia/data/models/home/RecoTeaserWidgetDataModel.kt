/*
 * Groups Product recommendation models under an optional title, description and headline, with the
 * fixed type "RecoTeaser".
 */
package com.priritra.landevia.data.models.home

data class RecoTeaserWidgetDataModel(
    override val id: String
) : WidgetDataModel {

    override val type: String = "RecoTeaser"
    var title: String? = null
    var description: String? = null
    var headline: String? = null
    /**
     * Stays null until assigned, which is a different state from an empty list.
     */
    var recommendations: List<RecommendationWidgetDataModel>? = null

}

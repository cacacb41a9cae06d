/*
 * Themed teaser widget model that combines text, a key visual, an embedded reco teaser, a legal
 * text, links and seals.
 */
package com.priritra.landevia.data.models.home

data class TopThemaTeaserWidgetDataModel(override val id: String) : WidgetDataModel {
    override val type: String = "TopThemaTeaser"
    var title: String? = null
    var description: String? = null
    var imageLink: LinksDataModel? = null
    var keyVisualMobile: String? = null
    var integratedRecoTeaser: RecoTeaserWidgetDataModel? = null
    var headline: String? = null
    /**
     * Unlike the other fields, both content box colours start as hex strings rather than null.
     */
    var contentBoxTextColor: String? = "#484848"
    var contentBoxBackgroundColor: String? = "#FFFFFF"
    var legalText: String? = null
    /**
     * Starts empty rather than null, so readers need no null check.
     */
    var links: List<LinksDataModel> = listOf()
    var seals: List<String> = listOf()
}

/*
 * Groups link models under an optional screen name, label and widget id, with typename defaulting
 * to "LinksCollection" and an empty list by default.
 */
package com.landevia.data.myaccount.model

data class LinkCollectionDataModel(
    override val typename: String = "LinksCollection",
    val screenName: String? = null,
    val label: String? = null,
    val widgetId: String? = null,
    val linksCollection: List<LinkDataModel> = emptyList()
) : LinkWidgetDataModel

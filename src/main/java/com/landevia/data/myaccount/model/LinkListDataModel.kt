/*
 * Holds a list of link widgets of any kind, empty by default.
 */
package com.landevia.data.myaccount.model

data class LinkListDataModel(
    override val typename: String = "LinkList",
    val linksCollection: List<LinkWidgetDataModel> = emptyList()
) : MyAccountWidgetDataModel

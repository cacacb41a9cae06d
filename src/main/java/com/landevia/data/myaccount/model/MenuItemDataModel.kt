package com.landevia.data.myaccount.model

/**
 * Data model for the menu item widget.
 * 
 * Contains:
 * - Title of the menu item
 * - Icon name for the menu item
 * - Collection of links
 */
data class MenuItemDataModel(
    override val typename: String = "MenuItem",
    val title: String? = null,
    val iconName: String? = null,
    val linksCollection: List<LinkDataModel> = emptyList(),
) : MyAccountWidgetDataModel

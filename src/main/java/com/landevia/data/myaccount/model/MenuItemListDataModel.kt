/*
 * Account widget that carries a list of menu items, empty by default.
 */
package com.landevia.data.myaccount.model

data class MenuItemListDataModel(
    override val typename: String = "MenuItemList",
    val widgetsCollection: List<MenuItemDataModel> = emptyList()
) : MyAccountWidgetDataModel

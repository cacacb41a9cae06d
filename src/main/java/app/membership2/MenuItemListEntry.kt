/*
 * A widget that groups menu item entries under one typename.
 */
package app.membership2

data class MenuItemListEntry(
    val typename: String,
    val widgetsCollection: List<MenuItemEntry>,
) : MyAccountWidget

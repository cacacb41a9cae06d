/*
 * A menu widget with an optional title and icon name and its links.
 */
package app.membership2

data class MenuItemEntry(
    val typename: String,
    val title: String?,
    val iconName: String?,
    val linksCollection: List<LinkEntry>,
)  : MyAccountWidget

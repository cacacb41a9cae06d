/*
 * Holds a contact item shown among links, with an optional widget id and label.
 */
package app.membership2

data class ContactItemEntry(
    private val typename: String,
    val widgetId: String?,
    val label: String?
) : LinkItem

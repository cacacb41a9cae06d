/*
 * A widget that carries optional greeting text and an optional widget id.
 */
package app.membership2

data class MyAccountGreetingEntry(
    val typename: String,
    val text: String?,
    val widgetId: String?,
) : MyAccountWidget
